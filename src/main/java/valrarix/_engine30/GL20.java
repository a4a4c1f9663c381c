/*
 * Exposes GLES20's blend-function call through the shared static instance gl, with named
 * blend-factor constants to pass to it.
 */
package valrarix._engine30;

import android.opengl.GLES20;

public class GL20 {

	public static final int GL_ZERO = 0, GL_ONE = 1, GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303,
			GL_DST_COLOR = 0x306, GL_ONE_MINUS_DST_COLOR = 0x307;

	public static GL20 gl = new GL20();

	public void glBlendFunc(int sfactor, int dfactor) {
		GLES20.glBlendFunc(sfactor, dfactor);
	}
}
