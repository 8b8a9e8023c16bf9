// Stand-in for the IxbeNia SDK web view (co.ixbenia.sdk.IxbeNiaWebView), which is not served by
// Maven Central: a plain WebView the web screens' layouts declare.
package co.ixbenia.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class IxbeNiaWebView extends WebView {

    public IxbeNiaWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; the others serve views built in code or
     * with a default style.
     */
    public IxbeNiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxbeNiaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
