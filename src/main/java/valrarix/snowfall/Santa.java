/*
 * Defines a Santa figure of random size, removed once its x leaves the range -35 to 35 and drawn
 * by multiplying onto the frame.
 */
package valrarix.snowfall;

import valrarix._engine30.Animation;
import valrarix._engine30.GL20;
import valrarix._engine30.RandomUtil;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;

public class Santa extends SceneObject {

   public Santa() {
      this.meshName = "santa";
      this.textureName = "santa_t";
      this.shaderName = "simple";
      this.radius = 20.0f;
      
      this.animation = new Animation(0, 39, 1.5f, true);
      this.scale.set(RandomUtil.range(0.65f, 1.0f));
      
   }
   
   @Override
   public void update(float timeElapsed) {
      super.update(timeElapsed);
      
      // We kill the object once it leaves the scene sideways.
      if (this.position.x < -35.0f || this.position.x > 35.0f) {
         this.destroy();
      }
   }
   
   @Override
   public void render(Renderer renderer) {
      // Source times destination colour, so it can only darken what lies behind.
      GL20.gl.glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_ZERO);
      super.render(renderer);
   }
   
   
}
