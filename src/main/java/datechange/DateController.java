package datechange;

/** The date controls of a form, turned off while the form is sent. */
public interface DateController {
    void setControlsEnabled(boolean enabled);
}
