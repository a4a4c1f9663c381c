/*
 * Axis and angle in degrees for Matrix.rotateM; the axis defaults to z.
 */
package valrarix._engine30;

public class Rotation {

	public float x, y, z = 1.0f, angle;

	public void set(float x, float y, float z, float angle) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.angle = angle;
	}
}
