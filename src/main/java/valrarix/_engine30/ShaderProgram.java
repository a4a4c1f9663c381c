package valrarix._engine30;

import android.opengl.GLES20;

/**
 * A linked vertex and fragment shader. A uniform slot n is the uniform named "un" in the GLSL.
 * The mesh attributes are a0 (position), a1 (position in the next frame) and a2 (uv).
 */
public class ShaderProgram {

	final int id;

	ShaderProgram(String vertexSource, String fragmentSource) {
		id = GLES20.glCreateProgram();
		GLES20.glAttachShader(id, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
		GLES20.glAttachShader(id, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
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

	/**
	 * Sets an int or sampler uniform; for a sampler the value is the texture unit.
	 */
	public void setUniform(int slot, int value) {
		GLES20.glUniform1i(location(slot), value);
	}

	/**
	 * Sets a float, vec3, vec4 or mat4 uniform, by the number of values.
	 */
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
