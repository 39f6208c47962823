package unnamed;

import android.app.Activity;

/**
 * Anything that runs inside an activity: presenters and list fragments hand out their host through it.
 */
public interface ActivityProxy {
    Activity getActivity();
}
