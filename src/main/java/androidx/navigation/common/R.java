package androidx.navigation.common;

public final class R {
  public static final class attr {
  }
  public static final class styleable {
    public static final int[] a={
            16842960, 2130903387, 2130903446, 2130903454, 2130903632, 2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903923
    };
    public static final int[] b={
            16842755, 16843245, 2130903099, 2130903842
    };
    public static final int[] c={
            16844014, 2130903042, 2130903790, 2130904204
    };
    public static final int[] d={
            2130903990
    };
    public static final int[] e={
            16842753, 16842960, 2130903929
    };
  }
}
