/*
 * Sets uniform 42 of a tree's shader to SnowScene.lightColor; Tree.renderLight writes
 * SnowScene.xmasLightColor to the same slot.
 */
package valrarix.snowfall;

import valrarix._engine30.Material;
import valrarix._engine30.Renderer;
import valrarix._engine30.SceneObject;
import valrarix._engine30.ShaderProgram;

class TreeMaterial extends Material {

   final Tree tree;
   
   TreeMaterial(Tree t, SceneObject object) {
      super(object);
      this.tree = t;
   }

   
   @Override
   public void apply(Renderer r, ShaderProgram prog) {
      prog.setUniform(42, SnowScene.lightColor);
   }
   
}
