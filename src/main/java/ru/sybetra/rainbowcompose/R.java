package ru.sybetra.rainbowcompose;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int rds_cancel = 2132018599;

    public static final int rds_close = 2132018600;

    public static final int rds_confirm = 2132018601;

    public static final int rds_ellipsis = 2132018602;

    public static final int rds_more = 2132018603;

    public static final int rds_no_internet = 2132018604;

    public static final int rds_server_error = 2132018605;

    public static final int rds_test = 2132018606;

    public static final int rds_update = 2132018607;

    private string() {
    }
  }

  public static final class drawable {
    public static final int ic_m_outline_add = 2131231689;

    private drawable() {
    }
  }

  public static final class font {
    public static final int rds_roboto_bold = 2131296260;

    public static final int rds_roboto_medium = 2131296261;

    public static final int rds_roboto_regular = 2131296262;

    private font() {
    }
  }
}
