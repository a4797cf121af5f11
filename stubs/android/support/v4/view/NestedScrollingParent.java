// Stand-in for the support library's NestedScrollingParent (not served here), named as a supertype by
// SmartRefreshLayout's jar, which was built for the support library. Nothing calls it through this type.
package android.support.v4.view;

public interface NestedScrollingParent {
}
