// Stand-in for the annotation the plug-in imports; no registry serves it.
package com.sun.istack.internal;

public @interface NotNull {
}
