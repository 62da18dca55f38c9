package com.talnenia.parentmodule;

public final class R {
  private R() {}

  public static final class color {
    public static final int attendance_green = 2097217536;

    public static final int attendance_red = 2097217537;

    public static final int dark_text_color = 2097217538;

    public static final int fee_paid = 2097217539;

    public static final int fee_pending = 2097217540;

    public static final int light_grey = 2097217541;

    public static final int new_blue = 2097217542;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_tooltip_body = 2097283072;

    public static final int fallback_product = 2097283073;

    public static final int fees_block = 2097283074;

    public static final int fees_reminder = 2097283075;

    public static final int ic_arrow_right_toggle = 2097283076;

    public static final int ic_clock_upcoming = 2097283077;

    public static final int ic_logout_power_off = 2097283078;

    public static final int ic_notif_bell = 2097283079;

    public static final int ic_notif_message = 2097283080;

    public static final int ic_quick_act_attendance = 2097283081;

    public static final int ic_quick_act_calls = 2097283082;

    public static final int ic_quick_act_courses = 2097283083;

    public static final int ic_quick_act_fees = 2097283084;

    public static final int ic_quick_act_homework = 2097283085;

    public static final int ic_quick_act_quiz = 2097283086;

    public static final int ic_tooltip_triangle = 2097283087;

    public static final int rounded_bg_csblue_10_dp = 2097283088;

    public static final int rounded_bg_solidblue_6_dp = 2097283089;

    public static final int rounded_bg_tag_green = 2097283090;

    public static final int rounded_bg_tag_red = 2097283091;

    public static final int rounded_bg_tag_yellow = 2097283092;

    public static final int rounded_top_bg_lightblue_10_dp = 2097283093;

    public static final int rounded_top_bg_white_10_dp = 2097283094;

    private drawable() {}
  }

  public static final class id {
    public static final int bcAttendance = 2097348608;

    public static final int bottomSheetParentDashboard = 2097348609;

    public static final int btnCancelledRetry = 2097348610;

    public static final int btnCancelledReturn = 2097348611;

    public static final int btnChangePicture = 2097348612;

    public static final int btnNewMessage = 2097348613;

    public static final int btnPaidFees = 2097348614;

    public static final int btnPay = 2097348615;

    public static final int btnPayNowBlock = 2097348616;

    public static final int btnPayNowReminder = 2097348617;

    public static final int btnQuizResults = 2097348618;

    public static final int btnReply = 2097348619;

    public static final int btnRequestCall = 2097348620;

    public static final int btnRetry = 2097348621;

    public static final int btnReturn = 2097348622;

    public static final int btnSave = 2097348623;

    public static final int btnScheduledCalls = 2097348624;

    public static final int btnSend = 2097348625;

    public static final int btnSendMessage = 2097348626;

    public static final int btnUpcomingCalls = 2097348627;

    public static final int btnUpcomingFees = 2097348628;

    public static final int btnUpcomingQuizzes = 2097348629;

    public static final int chipAddStudent = 2097348630;

    public static final int chipChangePassword = 2097348631;

    public static final int chipDownload = 2097348632;

    public static final int chipJoin = 2097348633;

    public static final int chipLogout = 2097348634;

    public static final int civAvatar = 2097348635;

    public static final int civParentAvatar = 2097348636;

    public static final int civStudentAvatar = 2097348637;

    public static final int clAnnouncementContainer = 2097348638;

    public static final int clCancelled = 2097348639;

    public static final int clFailure = 2097348640;

    public static final int clFeesReminder = 2097348641;

    public static final int clOverallContainer = 2097348642;

    public static final int clParentDashboardRoot = 2097348643;

    public static final int clProcessing = 2097348644;

    public static final int clProfile = 2097348645;

    public static final int clReplyContainer = 2097348646;

    public static final int clSuccess = 2097348647;

    public static final int clUnderlay = 2097348648;

    public static final int constraintLayout = 2097348649;

    public static final int cpi = 2097348650;

    public static final int datePickerOverlay = 2097348651;

    public static final int etEmail = 2097348652;

    public static final int etMessage = 2097348653;

    public static final int etName = 2097348654;

    public static final int etNewPassword = 2097348655;

    public static final int etOccupation = 2097348656;

    public static final int etOldPassword = 2097348657;

    public static final int etPhone = 2097348658;

    public static final int etReNewPassword = 2097348659;

    public static final int etRelation = 2097348660;

    public static final int etReply = 2097348661;

    public static final int etSearchDate = 2097348662;

    public static final int etSearchQuizzes = 2097348663;

    public static final int fabSend = 2097348664;

    public static final int flContainer = 2097348665;

    public static final int flProgress = 2097348666;

    public static final int guideline10 = 2097348667;

    public static final int guideline11 = 2097348668;

    public static final int guideline12 = 2097348669;

    public static final int guideline13 = 2097348670;

    public static final int guideline7 = 2097348671;

    public static final int guideline8 = 2097348672;

    public static final int guideline9 = 2097348673;

    public static final int ibAccept = 2097348674;

    public static final int ibBack = 2097348675;

    public static final int ibCallPhone = 2097348676;

    public static final int ibCallZoom = 2097348677;

    public static final int ibClearSearch = 2097348678;

    public static final int ibNext = 2097348679;

    public static final int ibNextAnnouncement = 2097348680;

    public static final int ibPrevious = 2097348681;

    public static final int ibPreviousAnnouncement = 2097348682;

    public static final int ibRefresh = 2097348683;

    public static final int ibReject = 2097348684;

    public static final int ibWhatsapp = 2097348685;

    public static final int imageView = 2097348686;

    public static final int imageView11 = 2097348687;

    public static final int imageView9 = 2097348688;

    public static final int item_fees = 2097348689;

    public static final int item_logout = 2097348690;

    public static final int ivArrow = 2097348691;

    public static final int ivBlogCover = 2097348692;

    public static final int ivClose = 2097348693;

    public static final int ivCloseReminder = 2097348694;

    public static final int ivCover = 2097348695;

    public static final int ivMessages = 2097348696;

    public static final int ivNotifications = 2097348697;

    public static final int ivToggle = 2097348698;

    public static final int lavCancelled = 2097348699;

    public static final int lavFailure = 2097348700;

    public static final int lavProcessing = 2097348701;

    public static final int lavSuccess = 2097348702;

    public static final int lcQuiz = 2097348703;

    public static final int linearLayout2 = 2097348704;

    public static final int linearLayout5 = 2097348705;

    public static final int llAttendanceContainer = 2097348706;

    public static final int llAttendedContainer = 2097348707;

    public static final int llCancelledContainer = 2097348708;

    public static final int llDescContainer = 2097348709;

    public static final int llFailedContainer = 2097348710;

    public static final int llFeesBlock = 2097348711;

    public static final int llFirstMessage = 2097348712;

    public static final int llHomeworkContainer = 2097348713;

    public static final int llInterestingReads = 2097348714;

    public static final int llMainContainer = 2097348715;

    public static final int llNoItemError = 2097348716;

    public static final int llNoNotifications = 2097348717;

    public static final int llOverviewContainer = 2097348718;

    public static final int llQuizContainer = 2097348719;

    public static final int llRecommendedContainer = 2097348720;

    public static final int llSpinnerContainer = 2097348721;

    public static final int llSubjectsContainer = 2097348722;

    public static final int llTotalContainer = 2097348723;

    public static final int llTutorNameContainer = 2097348724;

    public static final int llTutorsContainer = 2097348725;

    public static final int materialCardView4 = 2097348726;

    public static final int materialTextView = 2097348727;

    public static final int nsvContainer = 2097348728;

    public static final int nsvMainContainer = 2097348729;

    public static final int parent_toolbar = 2097348730;

    public static final int pb = 2097348731;

    public static final int pbAnnouncements = 2097348732;

    public static final int pbBlock = 2097348733;

    public static final int pbChange = 2097348734;

    public static final int pbJoin = 2097348735;

    public static final int pbMessage = 2097348736;

    public static final int pbMessages = 2097348737;

    public static final int pbProduct = 2097348738;

    public static final int pbProfile = 2097348739;

    public static final int pbReceived = 2097348740;

    public static final int pbReminder = 2097348741;

    public static final int pbReply = 2097348742;

    public static final int pbReports = 2097348743;

    public static final int pbResponse = 2097348744;

    public static final int pbSubmission = 2097348745;

    public static final int pbThread = 2097348746;

    public static final int relativeLayout7 = 2097348747;

    public static final int rlBlock = 2097348748;

    public static final int rlDate = 2097348749;

    public static final int rlProgress = 2097348750;

    public static final int rlReminder = 2097348751;

    public static final int rvAnnouncements = 2097348752;

    public static final int rvAttemptedQuizzes = 2097348753;

    public static final int rvAttendance = 2097348754;

    public static final int rvFees = 2097348755;

    public static final int rvHomeworks = 2097348756;

    public static final int rvInterestingReads = 2097348757;

    public static final int rvMessages = 2097348758;

    public static final int rvParents = 2097348759;

    public static final int rvProducts = 2097348760;

    public static final int rvReceivedNotifications = 2097348761;

    public static final int rvRecommendedProducts = 2097348762;

    public static final int rvReports = 2097348763;

    public static final int rvScheduledCalls = 2097348764;

    public static final int rvSections = 2097348765;

    public static final int rvStudents = 2097348766;

    public static final int rvSubmissions = 2097348767;

    public static final int rvTutors = 2097348768;

    public static final int rvUpcomingCalls = 2097348769;

    public static final int rvUpcomingQuizzes = 2097348770;

    public static final int spTutors = 2097348771;

    public static final int textView4 = 2097348772;

    public static final int textView47 = 2097348773;

    public static final int textView48 = 2097348774;

    public static final int textView49 = 2097348775;

    public static final int textView50 = 2097348776;

    public static final int textView62 = 2097348777;

    public static final int tilNewPassword = 2097348778;

    public static final int tilOldPassword = 2097348779;

    public static final int tilReNewPassword = 2097348780;

    public static final int tvAmount = 2097348781;

    public static final int tvAnnouncement = 2097348782;

    public static final int tvAnnouncementDesc = 2097348783;

    public static final int tvAttended = 2097348784;

    public static final int tvAttendedLabel = 2097348785;

    public static final int tvBatch = 2097348786;

    public static final int tvBatchName = 2097348787;

    public static final int tvCancelledSubTitle = 2097348788;

    public static final int tvCancelledTitle = 2097348789;

    public static final int tvCorrectAnswers = 2097348790;

    public static final int tvCourseName = 2097348791;

    public static final int tvDate = 2097348792;

    public static final int tvDesc = 2097348793;

    public static final int tvDescLabel = 2097348794;

    public static final int tvDueDate = 2097348795;

    public static final int tvDueDateBlock = 2097348796;

    public static final int tvDueDateReminder = 2097348797;

    public static final int tvEmail = 2097348798;

    public static final int tvFailureSubTitle = 2097348799;

    public static final int tvFailureTitle = 2097348800;

    public static final int tvFeesBlock = 2097348801;

    public static final int tvFeesReminder = 2097348802;

    public static final int tvHeading = 2097348803;

    public static final int tvIncorrectAnswers = 2097348804;

    public static final int tvLine1 = 2097348805;

    public static final int tvLine2 = 2097348806;

    public static final int tvMarks = 2097348807;

    public static final int tvMarksLabel = 2097348808;

    public static final int tvMessage = 2097348809;

    public static final int tvMissed = 2097348810;

    public static final int tvName = 2097348811;

    public static final int tvNameDisabled = 2097348812;

    public static final int tvNameReminder = 2097348813;

    public static final int tvNoAnnouncements = 2097348814;

    public static final int tvOccupation = 2097348815;

    public static final int tvOnlineAttendedCount = 2097348816;

    public static final int tvOnlineAttendedLabel = 2097348817;

    public static final int tvOnlineClassCount = 2097348818;

    public static final int tvOrgName = 2097348819;

    public static final int tvParentName = 2097348820;

    public static final int tvPercent = 2097348821;

    public static final int tvPhone = 2097348822;

    public static final int tvPrice = 2097348823;

    public static final int tvProcessingSubTitle = 2097348824;

    public static final int tvProcessingTitle = 2097348825;

    public static final int tvProductName = 2097348826;

    public static final int tvQaAttendance = 2097348827;

    public static final int tvQaCalls = 2097348828;

    public static final int tvQaFees = 2097348829;

    public static final int tvQaHomework = 2097348830;

    public static final int tvQaQuiz = 2097348831;

    public static final int tvQaReports = 2097348832;

    public static final int tvQuizDate = 2097348833;

    public static final int tvQuizName = 2097348834;

    public static final int tvRelation = 2097348835;

    public static final int tvSelectedStudentName = 2097348836;

    public static final int tvShowAllAnnouncements = 2097348837;

    public static final int tvShowAllAttendance = 2097348838;

    public static final int tvShowAllHomeworks = 2097348839;

    public static final int tvShowAllInterestingReads = 2097348840;

    public static final int tvShowAllQuizzes = 2097348841;

    public static final int tvShowAllRecommendedCourses = 2097348842;

    public static final int tvShowAllTutors = 2097348843;

    public static final int tvStudentLetter = 2097348844;

    public static final int tvStudentName = 2097348845;

    public static final int tvStudentTitle = 2097348846;

    public static final int tvSubmitted = 2097348847;

    public static final int tvSuccessSubTitle = 2097348848;

    public static final int tvSuccessTitle = 2097348849;

    public static final int tvTime = 2097348850;

    public static final int tvTitle = 2097348851;

    public static final int tvTotal = 2097348852;

    public static final int tvTotalLabel = 2097348853;

    public static final int tvTotalMarksScored = 2097348854;

    public static final int tvTotalOnlineClassLabel = 2097348855;

    public static final int tvTutorName = 2097348856;

    public static final int tvType = 2097348857;

    public static final int tvUnattemptedQuestions = 2097348858;

    public static final int tvUpcoming = 2097348859;

    public static final int tvViewAnalysis = 2097348860;

    public static final int tvViewCount = 2097348861;

    public static final int tvViewSubmission = 2097348862;

    public static final int tvWelcomeText = 2097348863;

    public static final int view6 = 2097348864;

    public static final int view7 = 2097348865;

    public static final int viewStatus = 2097348866;

    public static final int vpStudents = 2097348867;

    private id() {}
  }

  public static final class layout {
    public static final int activity_fee_payment = 2097414144;

    public static final int activity_parent_announcement_list = 2097414145;

    public static final int activity_parent_attempted_quizzes = 2097414146;

    public static final int activity_parent_attendance_list = 2097414147;

    public static final int activity_parent_dashboard = 2097414148;

    public static final int activity_parent_homework_list = 2097414149;

    public static final int activity_parent_message_thread = 2097414150;

    public static final int activity_parent_messages = 2097414151;

    public static final int activity_parent_notifications_list = 2097414152;

    public static final int activity_parent_paid_fees = 2097414153;

    public static final int activity_parent_products_list = 2097414154;

    public static final int activity_parent_profile_edit = 2097414155;

    public static final int activity_parent_profile_info = 2097414156;

    public static final int activity_parent_profiles_list = 2097414157;

    public static final int activity_parent_quiz_analysis = 2097414158;

    public static final int activity_parent_received_reports = 2097414159;

    public static final int activity_parent_scheduled_calls = 2097414160;

    public static final int activity_parent_upcoming_calls = 2097414161;

    public static final int activity_parent_upcoming_fees = 2097414162;

    public static final int activity_parent_upcoming_quizzes = 2097414163;

    public static final int activity_select_org_student = 2097414164;

    public static final int drawer_layout_parent_dashboard = 2097414165;

    public static final int fragment_change_parent_password = 2097414166;

    public static final int fragment_homework_submissions = 2097414167;

    public static final int fragment_new_parent_message = 2097414168;

    public static final int fragment_reply_parent_message = 2097414169;

    public static final int item_all_student_fees = 2097414170;

    public static final int item_bar_chart_attendance = 2097414171;

    public static final int item_homework = 2097414172;

    public static final int item_homework_list = 2097414173;

    public static final int item_interesting_reads = 2097414174;

    public static final int item_parent_announcement_carousel = 2097414175;

    public static final int item_parent_announcement_list = 2097414176;

    public static final int item_parent_attempted_quiz = 2097414177;

    public static final int item_parent_attendance = 2097414178;

    public static final int item_parent_attendance_list = 2097414179;

    public static final int item_parent_call_tutor = 2097414180;

    public static final int item_parent_fees = 2097414181;

    public static final int item_parent_homework_submission = 2097414182;

    public static final int item_parent_product_list = 2097414183;

    public static final int item_parent_profile = 2097414184;

    public static final int item_parent_recommended_product = 2097414185;

    public static final int item_parent_scheduled_calls = 2097414186;

    public static final int item_parent_upcoming_calls = 2097414187;

    public static final int item_parent_upcoming_quiz = 2097414188;

    public static final int item_student_select = 2097414189;

    public static final int item_switch_student = 2097414190;

    public static final int marker_chart = 2097414191;

    public static final int nav_drawer_header = 2097414192;

    public static final int parent_toolbar = 2097414193;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_parent_dashboard = 2097479680;

    private menu() {}
  }

  public static final class string {
    public static final int all_quizzes = 2097545216;

    public static final int announcements = 2097545217;

    public static final int attempted_quizzes = 2097545218;

    public static final int attended_classes = 2097545219;

    public static final int attended_online_classes = 2097545220;

    public static final int call_a_tutor = 2097545221;

    public static final int closeNavDrawer = 2097545222;

    public static final int correct_answers = 2097545223;

    public static final int current_password = 2097545224;

    public static final int description = 2097545225;

    public static final int incorrect_answers = 2097545226;

    public static final int interesting_reads = 2097545227;

    public static final int join_call = 2097545228;

    public static final int marks = 2097545229;

    public static final int no_previous_payments = 2097545230;

    public static final int no_upcoming_payments = 2097545231;

    public static final int not_submitted = 2097545232;

    public static final int occupation = 2097545233;

    public static final int occupation_colon = 2097545234;

    public static final int openNavDrawer = 2097545235;

    public static final int overview = 2097545236;

    public static final int parent_information = 2097545237;

    public static final int payment = 2097545238;

    public static final int payment_cancelled = 2097545239;

    public static final int payment_success = 2097545240;

    public static final int please_wait_while_we_process_your_payment = 2097545241;

    public static final int prefix = 2097545242;

    public static final int previous_payments = 2097545243;

    public static final int processing_payment = 2097545244;

    public static final int rank_2 = 2097545245;

    public static final int re_enter_password = 2097545246;

    public static final int recommended_courses = 2097545247;

    public static final int relationship = 2097545248;

    public static final int relationship_colon = 2097545249;

    public static final int request = 2097545250;

    public static final int request_a_call = 2097545251;

    public static final int return_to_home = 2097545252;

    public static final int scheduled_calls = 2097545253;

    public static final int score = 2097545254;

    public static final int section_wise_breakdown = 2097545255;

    public static final int show_all = 2097545256;

    public static final int sorry_payment_failed = 2097545257;

    public static final int student_report = 2097545258;

    public static final int submitted = 2097545259;

    public static final int swipe_up_to_close = 2097545260;

    public static final int text_try_again = 2097545261;

    public static final int time_taken = 2097545262;

    public static final int topper = 2097545263;

    public static final int total_classes = 2097545264;

    public static final int total_marks_scored = 2097545265;

    public static final int total_online_classes = 2097545266;

    public static final int unattempted_questions = 2097545267;

    public static final int upcoming = 2097545268;

    public static final int upcoming_payments = 2097545269;

    public static final int view_analysis = 2097545270;

    public static final int view_previous_payments = 2097545271;

    public static final int view_scheduled_calls = 2097545272;

    public static final int view_submission = 2097545273;

    public static final int view_upcoming_payments = 2097545274;

    public static final int your_payment_did_not_go_through_nthis_might_be_due_to_a_technical_glitch_or_incorrect_details = 2097545275;

    public static final int your_payment_was_successful_nredirecting_back_to_your_course = 2097545276;

    private string() {}
  }

  public static final class style {
    public static final int BaseBottomSheetDialog = 2097610752;

    public static final int BottomSheet = 2097610753;

    public static final int BottomSheetDialogTheme = 2097610754;

    public static final int ToolbarStyle = 2097610755;

    private style() {}
  }
}
