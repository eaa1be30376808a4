// Stand-in for the androidx.test monitor artifact, which no registry here serves; Robolectric calls it.
package androidx.test.runner.lifecycle;

public enum Stage { PRE_ON_CREATE, CREATED, STARTED, RESUMED, PAUSED, STOPPED, RESTARTED, DESTROYED }
