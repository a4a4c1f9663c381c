/*
 * Built by Renderer.ShaderManager from a vertex and a fragment source, then written to by Renderer
 * and by materials. Every uniform write looks its location up by name again. The float setter
 * picks the GL call from the array length: one value is a scalar, three or four a vector, and
 * sixteen a 4x4 matrix.
 */
package valrarix._engine30;

import android.opengl.GLES20;

/** Uniform slot n is the uniform un; the attributes are a0, a1 (the next frame's a0) and a2 (uv). */
public class ShaderProgram {

	final int id;

	ShaderProgram(String vertexSource, String fragmentSource) {
		id = GLES20.glCreateProgram();
		GLES20.glAttachShader(id, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
		GLES20.glAttachShader(id, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
		// Bound before linking, which is when these bindings take effect.
		for (int i = 0; i < 3; i++) GLES20.glBindAttribLocation(id, i, "a" + i);
		GLES20.glLinkProgram(id);
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	private int location(int slot) {
		return GLES20.glGetUniformLocation(id, "u" + slot);
	}

	public void setUniform(int slot, int value) {
		GLES20.glUniform1i(location(slot), value);
	}

	public void setUniform(int slot, float... values) {
		int loc = location(slot);
		switch (values.length) {
		case 1: GLES20.glUniform1fv(loc, 1, values, 0); break;
		case 3: GLES20.glUniform3fv(loc, 1, values, 0); break;
		case 4: GLES20.glUniform4fv(loc, 1, values, 0); break;
		case 16: GLES20.glUniformMatrix4fv(loc, 1, false, values, 0); break;
		}
	}
}
