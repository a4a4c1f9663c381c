/*
 * Defines a streak with a random velocity in the x/z plane, turned about the y axis from that
 * velocity's angle, removed below z = -50 and drawn in screen blending, which only brightens the
 * frame.
 */
package valrarix.snowfall;

import valrarix._engine30.GL20;
import valrarix._engine30.RandomUtil;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;
import valrarix._engine30.Vector3;

public class Streak extends SceneObject {

   public Streak() {
      this.meshName = "streak";
      this.textureName = "streak";
      this.shaderName = "simple";
      this.radius = 8.0f;
      
      this.scale.set(RandomUtil.range(0.75f, 1.25f));
      
      // Horizontal speed is 15 to 30 in a random direction; both bounds of dy are negative.
      float dx = RandomUtil.range(15.0f, 30.0f);
      if (RandomUtil.nextBoolean()) dx *= -1;
      float dy = RandomUtil.range(-20.0f, -40.0f);
      this.velocity = new Vector3(dx, 0f, dy);
      float r = Vector3.angle(dx, dy);
      this.rotation.set(0.0f, 1.0f, 0.0f, -r + 90.0f);
   }
   
   @Override
   public void update(float timeElapsed) {
      super.update(timeElapsed);
      
      // We kill the object when it falls below ground.
      if (this.position.z < -50.0f) {
         this.destroy();
      }
   }
   
   @Override
   public void render(Renderer renderer) {
      GL20.gl.glBlendFunc(GL20.GL_ONE_MINUS_DST_COLOR, GL20.GL_ONE);
      super.render(renderer);
   }
   
   
}
