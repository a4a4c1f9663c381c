/*
 * Supplies an Aurora's shader inputs: two values wrapped into the range 0 to 1 from its age at
 * different rates, the raw age, SnowScene.auroraAlpha, and the "aoverlay" texture.
 */
package valrarix.snowfall;

import valrarix._engine30.Material;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderProgram;

class AuroraMaterial extends Material {
   
   final Aurora aurora;
   
   AuroraMaterial(Aurora a, SceneObject object) {
      super(object);
      this.aurora = a;
   }
   
   @Override
   public void apply(Renderer r, ShaderProgram prog) {
      
      // Age 5 gives v = 0.25 and h = 0.5.
      float v = (float) (aurora.age * 0.05 % 1.0);
      float h = (float) (aurora.age * 0.3 % 1.0);
      
      prog.setUniform(33, v, h, aurora.age);
      prog.setUniform(40, SnowScene.auroraAlpha);
      prog.setUniform(20, 1);
      r.textureManager.bind("aoverlay");
   }

}
