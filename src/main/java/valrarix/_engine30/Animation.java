/*
 * Turns an accumulated play time into a frame, the following frame and a blend between them, which
 * SceneObject.render passes to drawMesh. Time grows only after start or reset; start resumes from
 * the current time, while reset rewinds to zero.
 */
package valrarix._engine30;

/** Frames first to last over the seconds given; a loop blends its last frame into its first. */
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
			time = duration;
			playing = false;
		}
	}

	private float position() {
		// E.g. frames 0 to 3 over one second at time 0.875 give 3.5: frame 3, blend 0.5, and next
		// frame 0 when looping.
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
