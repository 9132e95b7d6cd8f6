// Stand-in for androidx.databinding.BindingBuildInfo (databinding-runtime, not served by the registry):
// the marker annotation DataBindingTriggerClass carries.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
