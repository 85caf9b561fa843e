package hosts;

import android.view.View;

/**
 * A view of the activity that screens show and hide, such as the stats bar while a pack is open.
 */
public class ViewHost {

    public interface Provider {
        ViewHost getViewHost();
    }

    private final View view;

    public ViewHost(View view) {
        this.view = view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
