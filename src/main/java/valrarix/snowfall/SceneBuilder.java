/*
 * Fills a SceneObjectManager with the fixed wallpaper scene: three auroras high in the sky, eight
 * trees, then one SceneEffect. Clearing first means repeated calls rebuild the scene instead of
 * adding a second copy. Each object is a fresh instance whose position, rotation and scale are set
 * before it goes into the manager.
 */
package valrarix.snowfall;

import valrarix._engine30.SceneEffect;
import valrarix._engine30.SceneObject;
import valrarix._engine30.SceneObjectManager;

public class SceneBuilder {

   static void buildScene(SceneObjectManager scene) {
      
      scene.clear();
      
      // The three auroras sit at x = -25, 0 and 25, with y from 65 to 75, each scaled by 3.
      SceneObject s = new Aurora();
      s.position.set(0.0f, 75.0f, 25.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(3.0f);
      scene.add(s);
      
      s = new Aurora();
      s.position.set(-25.0f, 65.0f, 10.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(3.0f);
      scene.add(s);
      
      s = new Aurora();
      s.position.set(25.0f, 65.0f, 10.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(3.0f);
      scene.add(s);
      
      s = new Tree("treeback");
      s.position.set(-35.0f, 57f, -33.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(2.5f);
      // Zero overrides the 14 that Tree sets, and only for the two background trees.
      s.radius = 0.0f;
      scene.add(s);
      
      s = new Tree("treeback");
      s.position.set(20.0f, 50f, -27.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(2.5f);
      s.radius = 0.0f;
      scene.add(s);
      
      // The six foreground trees keep their default radius and a scale of 1.
      s = new Tree("tree2");
      s.position.set(-4.0f, 15.0f, -12.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1.0f);
      scene.add(s);
      
      s = new Tree("tree1");
      s.position.set(-15.0f, 15.0f, -16.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1.0f);
      scene.add(s);
      
      s = new Tree("tree1");
      s.position.set(13.0f, 12.0f, -12.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1.0f);
      scene.add(s);
      
      s = new Tree("tree1");
      s.position.set(3.0f, 22.0f, -16.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1.0f);
      scene.add(s);
      
      s = new Tree("tree3");
      s.position.set(-13.0f, 20.0f, -15.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1.0f);
      scene.add(s);
      
      s = new Tree("tree3");
      s.position.set(12.0f, 30.0f, -18.0f);
      s.rotation.set(0.0f, 0.0f, 1.0f, 0.0f);
      s.scale.set(1f);
      scene.add(s);
      
      scene.add(new SceneEffect());
      
   }
}
