/*
 * Runs the scene as a live wallpaper: each engine gets its own SnowScene, its own Renderer and a
 * GLSurfaceView that draws into the wallpaper's surface. Hiding the wallpaper pauses the render
 * thread. Showing it resumes the thread and asks for the tree sway to replay. Destroying the
 * engine detaches the view, which stops rendering.
 */
package valrarix.snowfall;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import valrarix._engine30.Renderer;

public class SnowWallpaper extends WallpaperService {

   @Override
   public Engine onCreateEngine() {
      return new SnowEngine();
   }
   
   class SnowEngine extends Engine {
      
      SnowScene scene;
      Renderer renderer;
      WallpaperView view;
      
      class WallpaperView extends GLSurfaceView {
         
         WallpaperView() {
            super(SnowWallpaper.this);
         }
         
         @Override
         public SurfaceHolder getHolder() {
            // Hands GLSurfaceView the wallpaper's surface holder in place of its own.
            return getSurfaceHolder();
         }
         
         void end() {
            onDetachedFromWindow();
         }
      }
      
      @Override
      public void onCreate(SurfaceHolder surfaceHolder) {
         super.onCreate(surfaceHolder);
         scene = new SnowScene(SnowWallpaper.this);
         renderer = new Renderer(SnowWallpaper.this, scene);
         view = new WallpaperView();
         // Requests OpenGL ES 2; this call must come before setRenderer.
         view.setEGLContextClientVersion(2);
         view.setRenderer(renderer);
      }
      
      @Override
      public void onVisibilityChanged(boolean visible) {
         if (visible) {
            view.onResume();
            scene.replaySway();
         }
         else view.onPause();
      }
      
      @Override
      public void onDestroy() {
         view.end();
         super.onDestroy();
      }
   }
}
