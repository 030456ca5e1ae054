package com.lordevo.youtubethumbnailview;

public final class R {
    private R() {
    }

    public static final class styleable {

        public static final int[] ThumbnailView={
                R.attr.youtube_minThumbnailWidth ,
                R.attr.youtube_timeBackgroundColor,
                R.attr.youtube_timeColor,
                R.attr.youtube_timeMarginBottom,
                R.attr.youtube_timeMarginRight,
                R.attr.youtube_timePaddingBottom,
                R.attr.youtube_timePaddingLeft,
                R.attr.youtube_timePaddingRight,
                R.attr.youtube_timePaddingTop,
                R.attr.youtube_timeTextSize,
                R.attr.youtube_timeVisible,
                R.attr.youtube_titleBackgroundColor,
                R.attr.youtube_titleColor,
                R.attr.youtube_titleMaxLines,
                R.attr.youtube_titlePaddingBottom,
                R.attr.youtube_titlePaddingLeft,
                R.attr.youtube_titlePaddingRight,
                R.attr.youtube_titlePaddingTop,
                R.attr.youtube_titleTextSize,
                R.attr.youtube_titleVisible

        };
        public static final int ThumbnailView_youtube_minThumbnailWidth =0;
        public static final int ThumbnailView_youtube_timeBackgroundColor =1;
        public static final int ThumbnailView_youtube_timeColor =2;
        public static final int ThumbnailView_youtube_timeMarginBottom =3;
        public static final int ThumbnailView_youtube_timeMarginRight =4;
        public static final int ThumbnailView_youtube_timePaddingBottom =5;
        public static final int ThumbnailView_youtube_timePaddingLeft =6;
        public static final int ThumbnailView_youtube_timePaddingRight =7;
        public static final int ThumbnailView_youtube_timePaddingTop =8;
        public static final int ThumbnailView_youtube_timeTextSize =9;
        public static final int ThumbnailView_youtube_timeVisible =10;
        public static final int ThumbnailView_youtube_titleBackgroundColor =11;
        public static final int ThumbnailView_youtube_titleColor =12;
        public static final int ThumbnailView_youtube_titleMaxLines =13;
        public static final int ThumbnailView_youtube_titlePaddingBottom =14;
        public static final int ThumbnailView_youtube_titlePaddingLeft =15;
        public static final int ThumbnailView_youtube_titlePaddingRight =16;
        public static final int ThumbnailView_youtube_titlePaddingTop =17;
        public static final int ThumbnailView_youtube_titleTextSize =18;
        public static final int ThumbnailView_youtube_titleVisible =19;

        private styleable() {
        }
    }
    public static final class dimen {

        public static final int time_text_size=2131165416;
        public static final int title_text_size=2131165417;
        private dimen() {
        }



    }
    public static final class attr {

        public static final int youtube_minThumbnailWidth=2130969154;

        public static final int youtube_timeBackgroundColor=2130969155;

        public static final int youtube_timeColor=2130969156;

        public static final int youtube_timeMarginBottom=2130969157;

        public static final int youtube_timeMarginRight=2130969158;

        public static final int youtube_timePaddingBottom=2130969159;

        public static final int youtube_timePaddingLeft=2130969160;

        public static final int youtube_timePaddingRight=2130969161;

        public static final int youtube_timePaddingTop=2130969162;

        public static final int youtube_timeTextSize=2130969163;

        public static final int youtube_timeVisible=2130969164;

        public static final int youtube_titleBackgroundColor=2130969165;

        public static final int youtube_titleColor=2130969166;

        public static final int youtube_titleMaxLines=2130969167;

        public static final int youtube_titlePaddingBottom=2130969168;

        public static final int youtube_titlePaddingLeft=2130969169;

        public static final int youtube_titlePaddingRight=2130969170;

        public static final int youtube_titlePaddingTop=2130969171;

        public static final int youtube_titleTextSize=2130969172;

        public static final int youtube_titleVisible=2130969173;

        private attr() {
        }
    }
}
