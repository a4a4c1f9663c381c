package valrarix._engine30;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Updates and draws its objects in the order they were added.
 */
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
		for (Iterator<SceneObject> it = objects.iterator(); it.hasNext();) {
			if (it.next().destroyed) it.remove();
		}
	}

	public void render(Renderer renderer) {
		for (int i = 0; i < objects.size(); i++) objects.get(i).render(renderer);
	}
}
