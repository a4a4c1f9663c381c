package valrarix._engine30;

/**
 * A rotation by angle degrees around the axis (x, y, z).
 */
public class Rotation {

	public float x, y, z = 1.0f, angle;

	public void set(float x, float y, float z, float angle) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.angle = angle;
	}
}
