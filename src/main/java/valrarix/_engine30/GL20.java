package valrarix._engine30;

import android.opengl.GLES20;

/**
 * The GL calls and constants that the scene objects use, on the current GLES 2.0 context.
 */
public class GL20 {

	public static final int GL_ZERO = GLES20.GL_ZERO;
	public static final int GL_ONE = GLES20.GL_ONE;
	public static final int GL_SRC_ALPHA = GLES20.GL_SRC_ALPHA;
	public static final int GL_ONE_MINUS_SRC_ALPHA = GLES20.GL_ONE_MINUS_SRC_ALPHA;
	public static final int GL_DST_COLOR = GLES20.GL_DST_COLOR;
	public static final int GL_ONE_MINUS_DST_COLOR = GLES20.GL_ONE_MINUS_DST_COLOR;

	public static GL20 gl = new GL20();

	public void glBlendFunc(int sfactor, int dfactor) {
		GLES20.glBlendFunc(sfactor, dfactor);
	}
}
