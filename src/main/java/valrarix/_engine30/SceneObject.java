/*
 * update advances age, moves the position by velocity times the elapsed seconds and steps the
 * animation. render uses the named shader, sets the transform, binds the texture, applies any
 * material and draws the mesh at the animation's frames and blend, or at frame 0 without one.
 */
package valrarix._engine30;

public class SceneObject {

	public String meshName, textureName, shaderName, groupName;
	public float radius;
	public Animation animation;
	public Material material;
	public Vector3 position = new Vector3();
	public Rotation rotation = new Rotation();
	public Vector3 scale = new Vector3(1.0f, 1.0f, 1.0f);
	public Vector3 velocity = new Vector3();
	public float age;
	boolean destroyed;

	public void update(float timeElapsed) {
		age += timeElapsed;
		position.x += velocity.x * timeElapsed;
		position.y += velocity.y * timeElapsed;
		position.z += velocity.z * timeElapsed;
		if (animation != null) animation.update(timeElapsed);
	}

	public void render(Renderer renderer) {
		ShaderProgram prog = renderer.shaderManager.get(shaderName);
		renderer.useProgram(prog);
		renderer.setTransform(position, rotation, scale);
		renderer.textureManager.bind(textureName);
		if (material != null) material.apply(renderer, prog);
		Renderer.Mesh mesh = renderer.meshManager.get(meshName);
		if (animation == null) renderer.drawMesh(mesh, 0, 0, 0.0f);
		else renderer.drawMesh(mesh, animation.getFrame(), animation.getNextFrame(), animation.getBlend());
	}

	public void destroy() {
		// Only flags the object; SceneObjectManager.update removes it after that update pass.
		destroyed = true;
	}
}
