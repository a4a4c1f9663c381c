package valrarix._engine30;

/**
 * Sets an object's own uniforms and extra textures before its mesh is drawn.
 */
public abstract class Material {

	protected final SceneObject object;

	public Material(SceneObject object) {
		this.object = object;
	}

	public abstract void apply(Renderer r, ShaderProgram prog);
}
