/*
 * Mutable three-float vector. angle returns the direction of (dx, dy) in degrees from the x axis,
 * so (0, 1) gives 90 and (-1, 0) gives 180.
 */
package valrarix._engine30;

public class Vector3 {

	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(float s) {
		set(s, s, s);
	}

	public static float angle(float dx, float dy) {
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}
}
