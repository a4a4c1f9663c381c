/*
 * Defines a tree whose animated mesh is drawn with premultiplied alpha blending. While
 * SnowScene.useXmasLights is set, a lights mesh follows, drawn additively with the same shader and
 * animation frames. Its body tint comes from TreeMaterial, and renderLight sets the light tint on
 * that same uniform slot.
 */
package valrarix.snowfall;

import valrarix._engine30.Animation;
import valrarix._engine30.GL20;
import valrarix._engine30.RandomUtil;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderProgram;

public class Tree extends SceneObject {

   private String lightMesh;
   
   public Tree(String mesh) {
      this.textureName = "alltrees";
      this.meshName = mesh;
      this.shaderName = "animblendtint";
      this.radius = 14.0f;
      
      // The lights' mesh name is the tree's with "_l" added, so "tree1" uses "tree1_l".
      this.lightMesh = meshName + "_l";
      this.groupName = "tree";
      // SnowScene.continueAnimate is read only here; rebuild resets the animation but does not
      // read it again.
      this.animation = new Animation(0, 49, RandomUtil.range(3.0f, 4.0f), 
            SnowScene.continueAnimate);
      animation.start();
      material = new TreeMaterial(this, this);
   }
   
   private void renderLight(Renderer renderer) {
      // The lights are drawn additively over the tree.
      GL20.gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE);
      
      ShaderProgram prog = renderer.shaderManager.get(this.shaderName);
      renderer.useProgram(prog);
      
      if (SnowScene.coloredXmasLights) renderer.textureManager.bind("lgt_color");
      else renderer.textureManager.bind("lgt_white");
      
      // A null colour falls back to opaque white.
      if (SnowScene.xmasLightColor != null) prog.setUniform(42, SnowScene.xmasLightColor);
      else prog.setUniform(42, 1.0f, 1.0f, 1.0f, 1.0f);
      
      renderer.drawMesh(renderer.meshManager.get(this.lightMesh), animation.getFrame(), 
            animation.getNextFrame(), animation.getBlend());
   }
   
   @Override
   public void update(float timeElapsed) {
      super.update(timeElapsed);
   }
   
   @Override
   public void render(Renderer renderer) {
      GL20.gl.glBlendFunc(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
      super.render(renderer);
      
      if (SnowScene.useXmasLights) {
         renderLight(renderer);
      }
   }
   
   public void rebuild() {
      this.animation.reset();
   }

   
}
