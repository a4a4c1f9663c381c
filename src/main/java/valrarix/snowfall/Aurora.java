/*
 * Defines a sky aurora that updates and draws only while SnowScene.useAurora is set and
 * SnowScene.auroraAlpha is above zero; an AuroraMaterial built on the same instance feeds its
 * shader each frame.
 */
package valrarix.snowfall;

import valrarix._engine30.Animation;
import valrarix._engine30.GL20;
import valrarix._engine30.RandomUtil;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;

public class Aurora extends SceneObject {
   
   String label = null;
   float speed = 0.0f;
   
   
   public Aurora() {
      
      this.textureName = "aurora1";
      this.meshName = "aurora";
      this.shaderName = "aurora";
      
      this.radius = 32.0f;  // cluster radius
      
      this.animation = new Animation(0, 79, RandomUtil.range(4.0f, 6.0f),
            true);
      this.animation.start();
      
      this.speed = RandomUtil.range(0.75f, 1.5f);
      
      this.material = new AuroraMaterial(this, this);
      
   }
   
   @Override
   public void update(float timeElapsed) {
      if (SnowScene.useAurora && SnowScene.auroraAlpha > 0.0f) {
         super.update(timeElapsed);
      }
   }
   
   @Override
   public void render(Renderer renderer) {
      // Adds colour weighted by source alpha; it is set even when the aurora is then skipped, so
      // it stays in effect for whatever is drawn next.
      GL20.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
      if (SnowScene.useAurora && SnowScene.auroraAlpha > 0.0f) {
         super.render(renderer);
      }
   }
   
}
