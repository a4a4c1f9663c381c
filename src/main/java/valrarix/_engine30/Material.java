package valrarix._engine30;

public abstract class Material {

	public Material(SceneObject object) {
	}

	public abstract void apply(Renderer r, ShaderProgram prog);
}
