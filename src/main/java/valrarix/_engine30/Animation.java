package valrarix._engine30;

/**
 * Plays the frames first to last over the given seconds. The draw blends each frame into the
 * next; a looping animation blends its last frame back into its first.
 */
public class Animation {

	private final int first, last;
	private final float duration;
	private final boolean loop;
	private float time;
	private boolean playing;

	public Animation(int first, int last, float seconds, boolean loop) {
		this.first = first;
		this.last = last;
		this.duration = seconds;
		this.loop = loop;
	}

	public void start() {
		playing = true;
	}

	/**
	 * Back to the first frame, playing again.
	 */
	public void reset() {
		time = 0.0f;
		playing = true;
	}

	public void update(float timeElapsed) {
		if (!playing) return;
		time += timeElapsed;
		if (time < duration) return;
		if (loop) time %= duration;
		else {
			// A non-looping animation stops on its last frame.
			time = duration;
			playing = false;
		}
	}

	private float position() {
		return time / duration * (last - first + 1);
	}

	public int getFrame() {
		return first + Math.min((int) position(), last - first);
	}

	public int getNextFrame() {
		int frame = getFrame();
		if (frame < last) return frame + 1;
		return loop ? first : last;
	}

	public float getBlend() {
		float p = position();
		return p - (int) p;
	}
}
