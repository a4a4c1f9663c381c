/*
 * Per-object extra shader setup that SceneObject.render runs right before drawing.
 */
package valrarix._engine30;

public abstract class Material {

	protected final SceneObject object;

	public Material(SceneObject object) {
		this.object = object;
	}

	public abstract void apply(Renderer r, ShaderProgram prog);
}
