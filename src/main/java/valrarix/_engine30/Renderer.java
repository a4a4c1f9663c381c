/*
 * Renders the scene as a GLSurfaceView renderer: each frame advances the scene by the elapsed
 * time, clears the colour buffer and lets the scene draw itself. Objects draw through useProgram,
 * setTransform, texture binds and drawMesh in that order. setTransform and drawMesh write to the
 * program chosen last, and drawMesh resets the texture unit count. Shaders, textures and meshes
 * are read from the assets by name and cached until a new surface is created.
 */
package valrarix._engine30;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Scanner;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws its scene from (0, -10, 0) along y, z up. */
public class Renderer implements GLSurfaceView.Renderer {

	/**
	 * Loads a name on its first get and keeps it until the map is cleared. An IOException becomes
	 * a RuntimeException, and a failed name is never stored, so the next get tries it again.
	 */
	public abstract class Cache<T> {
		final HashMap<String, T> loaded = new HashMap<String, T>();

		public T get(String name) {
			try {
				if (!loaded.containsKey(name)) loaded.put(name, load(name));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return loaded.get(name);
		}

		abstract T load(String name) throws IOException;
	}

	/** shaders/vertex.glsl, with shaders/fragment.glsl followed by shaders/name.glsl. */
	public class ShaderManager extends Cache<ShaderProgram> {
		ShaderProgram load(String name) throws IOException {
			return new ShaderProgram(read("vertex"), read("fragment") + read(name));
		}

		private String read(String name) throws IOException {
			// The \A delimiter makes next() return the whole asset as one string.
			return new Scanner(assets.open("shaders/" + name + ".glsl")).useDelimiter("\\A").next();
		}
	}

	/** textures/name.png. Each bind during one draw takes the next texture unit. */
	public class TextureManager extends Cache<Integer> {
		/**
		 * Count of binds since the last draw; bind uses it as the texture unit offset and drawMesh
		 * sets it back to 0.
		 */
		int unit;

		Integer load(String name) throws IOException {
			int[] id = new int[1];
			GLES20.glGenTextures(1, id, 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
			// Set because the default minifying filter needs mipmaps, which are never generated
			// here.
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			Bitmap bitmap = BitmapFactory.decodeStream(assets.open("textures/" + name + ".png"));
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			return id[0];
		}

		public void bind(String name) {
			int id = get(name);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit++);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
		}
	}

	/** meshes/name.mesh: frame and vertex counts, then x, y, z, u, v for each; big-endian. */
	public class MeshManager extends Cache<Mesh> {
		Mesh load(String name) throws IOException {
			return new Mesh(new DataInputStream(assets.open("meshes/" + name + ".mesh")));
		}
	}

	public static class Mesh {
		final int frames, vertices;
		final FloatBuffer data;

		Mesh(DataInputStream in) throws IOException {
			frames = in.readInt();
			vertices = in.readInt();
			// 20 bytes per vertex, five 4-byte floats; e.g. 2 frames of 300 vertices take 12000
			// bytes. The buffer is direct and in native order so that GL can read it.
			data = ByteBuffer.allocateDirect(frames * vertices * 20).order(ByteOrder.nativeOrder()).asFloatBuffer();
			while (data.hasRemaining()) data.put(in.readFloat());
			in.close();
		}
	}

	public final SceneObjectManager scene;
	/**
	 * Projection times view, rebuilt in onSurfaceChanged; setTransform multiplies each model
	 * matrix onto it.
	 */
	public final float[] camera = new float[16];
	public final ShaderManager shaderManager = new ShaderManager();
	public final TextureManager textureManager = new TextureManager();
	public final MeshManager meshManager = new MeshManager();
	private final AssetManager assets;
	private final float[] model = new float[16], transform = new float[16];
	private ShaderProgram program;
	private long lastTime;

	public Renderer(Context context, SceneObjectManager scene) {
		this.assets = context.getAssets();
		this.scene = scene;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// A new context has none of the things loaded before.
		shaderManager.loaded.clear();
		textureManager.loaded.clear();
		meshManager.loaded.clear();
		GLES20.glClearColor(0.02f, 0.03f, 0.1f, 1.0f);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Restarts the frame clock so that the first frame on the new surface measures only its
		// own time.
		lastTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		float[] projection = new float[16], view = new float[16];
		// 60° vertical field of view; geometry nearer than 1 or farther than 200 units is clipped.
		Matrix.perspectiveM(projection, 0, 60.0f, (float) width / height, 1.0f, 200.0f);
		Matrix.setLookAtM(view, 0, 0.0f, -10.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f);
		Matrix.multiplyMM(camera, 0, projection, 0, view, 0);
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		long now = SystemClock.uptimeMillis();
		// At most 0.1 s, also after a pause.
		float timeElapsed = Math.min((now - lastTime) / 1000.0f, 0.1f);
		lastTime = now;
		scene.update(timeElapsed);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		scene.render(this);
	}

	public void useProgram(ShaderProgram prog) {
		program = prog;
		GLES20.glUseProgram(prog.id);
	}

	public void setTransform(Vector3 position, Rotation rotation, Vector3 scale) {
		// Android's matrix calls post-multiply, so vertices are scaled first, then rotated, then
		// translated.
		Matrix.setIdentityM(model, 0);
		Matrix.translateM(model, 0, position.x, position.y, position.z);
		Matrix.rotateM(model, 0, rotation.angle, rotation.x, rotation.y, rotation.z);
		Matrix.scaleM(model, 0, scale.x, scale.y, scale.z);
		Matrix.multiplyMM(transform, 0, camera, 0, model, 0);
		program.setUniform(0, transform);
	}

	/** Frames past the mesh's frame count wrap; the next draw binds from texture unit 0 again. */
	public void drawMesh(Mesh mesh, int frame, int nextFrame, float blend) {
		// Slot 1 carries the blend between the two frame positions.
		program.setUniform(1, blend);
		attribute(0, mesh, frame % mesh.frames, 3, 0);
		attribute(1, mesh, nextFrame % mesh.frames, 3, 0);
		// UVs come from frame 0 only, at float 3 of each vertex.
		attribute(2, mesh, 0, 2, 3);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mesh.vertices);
		textureManager.unit = 0;
	}

	private void attribute(int index, Mesh mesh, int frame, int size, int offset) {
		// Offsets count floats: frame 2 of a 300-vertex mesh starts at 2 * 300 * 5 = 3000, plus 3
		// for the UVs.
		mesh.data.position(frame * mesh.vertices * 5 + offset);
		// A stride of 20 bytes steps over one whole vertex; the buffer's position sets where
		// reading starts.
		GLES20.glVertexAttribPointer(index, size, GLES20.GL_FLOAT, false, 20, mesh.data);
		GLES20.glEnableVertexAttribArray(index);
	}
}
