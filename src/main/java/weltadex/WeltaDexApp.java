package weltadex;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class WeltaDexApp extends SingleFrameApplication {

    /**
     * Shows the main view as the application's single frame at startup.
     */
    @Override protected void startup() {
        show(new WeltaDexView(this));
    }

    /**
     * Saves the windows' sessions only if the main frame is shown, so that quitting from another
     * window keeps the main frame's saved size and place.
     */
    @Override protected void shutdown() {
        if (getMainFrame().isVisible()) {
            super.shutdown();
        }
    }

    @Override protected void configureWindow(Window root) {
    }

    public static WeltaDexApp getApplication() {
        // Returns the instance created by launch().
        return Application.getInstance(WeltaDexApp.class);
    }

    public static void main(String[] args) {
        launch(WeltaDexApp.class, args);
    }
}
