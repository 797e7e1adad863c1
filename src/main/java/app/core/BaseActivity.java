package app.core;

/**
 * Base of the app's own screens that carry their toolbar as the action bar (AboutActivity), and of
 * BaseFactoryActivity: the appcompat shell of CompatActivity.
 */
public class BaseActivity extends CompatActivity {
}
