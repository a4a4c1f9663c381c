package valrarix._engine30;

import java.util.Random;

public class RandomUtil {

	private static final Random random = new Random();

	/** From a to b; a may be above b. */
	public static float range(float a, float b) {
		return a + random.nextFloat() * (b - a);
	}

	public static boolean nextBoolean() {
		return random.nextBoolean();
	}
}
