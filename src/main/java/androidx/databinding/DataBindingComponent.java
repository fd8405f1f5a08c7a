package androidx.databinding;

/** The app's binding component: empty, every binding adapter of the app is static. */
public interface DataBindingComponent {
}
