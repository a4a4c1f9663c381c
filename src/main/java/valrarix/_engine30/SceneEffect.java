package valrarix._engine30;

/** The full-screen overlay, drawn after all other objects. */
public class SceneEffect extends SceneObject {

	public SceneEffect() {
		meshName = "effect";
		textureName = "effect";
		shaderName = "simple";
	}
}
