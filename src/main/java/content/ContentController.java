package content;

/**
 * The trip home's content block. The screen only holds and drops it (TripActivity.onDestroy); no
 * caller uses a member of it yet.
 */
public class ContentController {
}
