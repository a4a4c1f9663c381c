/*
 * Keeps objects in draw order: update steps each one and then drops those flagged by destroy, and
 * render draws them first to last.
 */
package valrarix._engine30;

import java.util.ArrayList;

public class SceneObjectManager {

	public final ArrayList<SceneObject> objects = new ArrayList<SceneObject>();

	public void add(SceneObject o) {
		objects.add(o);
	}

	public void clear() {
		objects.clear();
	}

	public void update(float timeElapsed) {
		for (int i = 0; i < objects.size(); i++) objects.get(i).update(timeElapsed);
		objects.removeIf(o -> o.destroyed);
	}

	public void render(Renderer renderer) {
		for (int i = 0; i < objects.size(); i++) objects.get(i).render(renderer);
	}
}
