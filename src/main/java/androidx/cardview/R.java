package androidx.cardview;

public final class R {
  public static final class attr {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class style {
  }
  public static final class styleable {
    public static final int[] a={
            16843071, 16843072, 2130903187, 2130903188, 2130903189, 2130903191, 2130903192, 2130903193, 2130903332, 2130903333, 2130903335, 2130903336, 2130903338
    };
  }
}
