package fax.app.send.receive;

public final class R {
  private R() {}

  public static final class array {
    public static final int com_google_android_gms_fonts_certs=0x7f030000;
    public static final int com_google_android_gms_fonts_certs_dev=0x7f030001;
    public static final int com_google_android_gms_fonts_certs_prod=0x7f030002;
    public static final int preloaded_fonts=0x7f030003;

    private array() {}
  }

  public static final class bool {
    public static final int home_status_light=0x7f050002;
    public static final int subscription_status_light=0x7f050006;

    private bool() {}
  }

  public static final class color {
    public static final int accent=0x7f060019;
    public static final int accent_partial=0x7f06001c;
    public static final int apple_red=0x7f06001f;
    public static final int background=0x7f060020;
    public static final int black=0x7f060025;
    public static final int black_night_white=0x7f060026;
    public static final int paywall_close=0x7f060301;
    public static final int profile_card_text=0x7f06030a;
    public static final int subscription_def_text=0x7f060311;
    public static final int teal_200=0x7f060318;
    public static final int teal_700=0x7f060319;
    public static final int white=0x7f06031c;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f070051;
    public static final int activity_vertical_margin=0x7f070052;
    public static final int fax_pages_space=0x7f070095;

    private dimen() {}
  }

  public static final class drawable {
    public static final int add_button_plus_bg=0x7f080078;
    public static final int add_item_shape=0x7f080079;
    public static final int ic_add_photo=0x7f080195;
    public static final int ic_add_plus=0x7f080196;
    public static final int ic_close=0x7f0801a0;
    public static final int ic_contact=0x7f0801a2;
    public static final int ic_continue_right=0x7f0801a3;
    public static final int ic_delete=0x7f0801a4;
    public static final int ic_error=0x7f0801a5;
    public static final int ic_fax=0x7f0801a6;
    public static final int ic_file_attachment=0x7f0801a7;
    public static final int ic_gallery=0x7f0801a8;
    public static final int ic_inbox=0x7f0801a9;
    public static final int ic_launcher_background=0x7f0801ab;
    public static final int ic_launcher_foreground=0x7f0801ac;
    public static final int ic_outbox=0x7f0801b4;
    public static final int ic_profile=0x7f0801b5;
    public static final int ic_profile_right=0x7f0801b6;
    public static final int ic_sent=0x7f0801b8;
    public static final int ic_share=0x7f0801b9;
    public static final int img_description=0x7f0801ba;
    public static final int nothing_found=0x7f0801f7;
    public static final int onboarding_first=0x7f080205;
    public static final int onboarding_second=0x7f080206;
    public static final int onboarding_third=0x7f080207;
    public static final int signin_suggestion=0x7f080208;
    public static final int splash_background=0x7f080209;
    public static final int splash_icon=0x7f08020a;
    public static final int subscription_all_year=0x7f08020b;
    public static final int subscription_free=0x7f08020c;
    public static final int subscription_gradient_fill=0x7f08020d;
    public static final int subscription_today=0x7f08020e;

    private drawable() {}
  }

  public static final class font {
    public static final int open_sans=0x7f090000;
    public static final int open_sans_bold=0x7f090001;
    public static final int open_sans_light=0x7f090002;
    public static final int open_sans_semibold=0x7f090003;

    private font() {}
  }

  public static final class id {
    public static final int add_camera=0x7f0a0047;
    public static final int add_file=0x7f0a0048;
    public static final int add_gallery=0x7f0a0049;
    public static final int blockingView=0x7f0a0063;
    public static final int bottomLinksLayout=0x7f0a0065;
    public static final int buttonContinue=0x7f0a006a;
    public static final int buttonPrivacyPolicy=0x7f0a006c;
    public static final int buttonTermsOfUse=0x7f0a006d;
    public static final int closeButton=0x7f0a0082;
    public static final int container=0x7f0a0088;
    public static final int containerView=0x7f0a0089;
    public static final int deleteButton=0x7f0a009c;
    public static final int detailsView=0x7f0a00a4;
    public static final int documentsLabel=0x7f0a00ad;
    public static final int emailView=0x7f0a00bf;
    public static final int emptyView=0x7f0a00c1;
    public static final int errorDescriptionView=0x7f0a00c6;
    public static final int errorView=0x7f0a00c7;
    public static final int flowView=0x7f0a00d9;
    public static final int headlineView=0x7f0a00e8;
    public static final int headline_view=0x7f0a00e9;
    public static final int how_it_works_view=0x7f0a00f0;
    public static final int imageView=0x7f0a00f9;
    public static final int mobile_navigation=0x7f0a012f;
    public static final int nameView=0x7f0a014f;
    public static final int nav_host_fragment_activity_main=0x7f0a0151;
    public static final int nav_view=0x7f0a0153;
    public static final int navigation_dashboard=0x7f0a015a;
    public static final int navigation_home=0x7f0a015c;
    public static final int navigation_profile=0x7f0a015d;
    public static final int phoneInputLayout=0x7f0a0188;
    public static final int phoneNumberView=0x7f0a0189;
    public static final int priceLayoutView=0x7f0a018e;
    public static final int processingView=0x7f0a018f;
    public static final int productLoadingView=0x7f0a0190;
    public static final int profileShareIconView=0x7f0a0191;
    public static final int profileView=0x7f0a0192;
    public static final int recyclerView=0x7f0a0198;
    public static final int reportDeliveryView=0x7f0a0199;
    public static final int sendFaxButton=0x7f0a01bb;
    public static final int shareAppView=0x7f0a01bc;
    public static final int shareButton=0x7f0a01bd;
    public static final int shareTitleView=0x7f0a01be;
    public static final int signInButton=0x7f0a01c5;
    public static final int signInView=0x7f0a01c6;
    public static final int subscriptionPriceView=0x7f0a01e8;
    public static final int successView=0x7f0a01e9;
    public static final int suggestionImageView=0x7f0a01ea;
    public static final int text_notifications=0x7f0a0206;
    public static final int viewPager=0x7f0a0226;

    private id() {}
  }

  public static final class layout {
    public static final int activity_home=0x7f0d001c;
    public static final int activity_onboarding=0x7f0d001d;
    public static final int activity_subscription=0x7f0d001e;
    public static final int fragment_fax=0x7f0d0030;
    public static final int fragment_inbounds=0x7f0d0031;
    public static final int fragment_onboarding_presentation=0x7f0d0032;
    public static final int fragment_outbounds=0x7f0d0033;
    public static final int fragment_profile=0x7f0d0034;
    public static final int fragment_sign_in=0x7f0d0035;
    public static final int item_add_page=0x7f0d0038;
    public static final int item_fax_page=0x7f0d003a;
    public static final int item_outbound=0x7f0d003b;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu=0x7f0f0000;
    public static final int pick_menu=0x7f0f0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f100000;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation=0x7f110000;

    private navigation() {}
  }

  public static final class string {
    public static final int add_document=0x7f14001b;
    public static final int all_year=0x7f14001c;
    public static final int app_name=0x7f14001e;
    public static final int auto_renewable_subscription=0x7f140020;
    public static final int awesome_experience=0x7f140021;
    public static final int button_continue=0x7f140029;
    public static final int button_send_fax=0x7f14002a;
    public static final int channel_description=0x7f140032;
    public static final int channel_name=0x7f140033;
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f140038;
    public static final int contact_us=0x7f14004b;
    public static final int default_web_client_id=0x7f14004c;
    public static final int delete_account=0x7f14004d;
    public static final int delivery_report_email=0x7f14004e;
    public static final int error_blocked=0x7f140051;
    public static final int error_busy=0x7f140052;
    public static final int error_cant_find_email_claims=0x7f140053;
    public static final int error_document_is_too_large=0x7f140054;
    public static final int error_enter_valid_number=0x7f140055;
    public static final int error_insufficient_credits=0x7f140057;
    public static final int error_invalid_number=0x7f140058;
    public static final int error_no_answer=0x7f140059;
    public static final int error_no_fax=0x7f14005a;
    public static final int error_too_many_requests=0x7f14005b;
    public static final int error_using_vpn=0x7f14005c;
    public static final int error_while_dispatching=0x7f14005d;
    public static final int for_free_then=0x7f140062;
    public static final int gcm_defaultSenderId=0x7f140063;
    public static final int google_api_key=0x7f140064;
    public static final int google_app_id=0x7f140065;
    public static final int google_crash_reporting_api_key=0x7f140066;
    public static final int google_storage_bucket=0x7f140067;
    public static final int invalid_document=0x7f14006a;
    public static final int label_activating=0x7f14006c;
    public static final int label_add_file=0x7f14006d;
    public static final int label_add_image=0x7f14006e;
    public static final int label_add_photo=0x7f14006f;
    public static final int label_documents=0x7f140070;
    public static final int label_during=0x7f140071;
    public static final int label_fax_premium_service=0x7f140072;
    public static final int label_here_how_it_works=0x7f140073;
    public static final int label_last_day=0x7f140074;
    public static final int label_processing=0x7f140075;
    public static final int label_sent=0x7f140076;
    public static final int label_share_app=0x7f140077;
    public static final int label_sign_in=0x7f140078;
    public static final int label_today=0x7f140079;
    public static final int label_use_all_features=0x7f14007a;
    public static final int label_your_subscription=0x7f14007b;
    public static final int many_countries_many_faxes=0x7f14008c;
    public static final int max_file_size=0x7f1400a3;
    public static final int minimum_1_page=0x7f1400a4;
    public static final int no_any_faxes=0x7f1400e5;
    public static final int personal_account=0x7f1400eb;
    public static final int premium_support=0x7f1400ec;
    public static final int privacy_policy=0x7f1400ed;
    public static final int project_id=0x7f1400ee;
    public static final int recipient_number=0x7f1400ef;
    public static final int security_guaranteed=0x7f1400f5;
    public static final int sending_fax_in_seconds=0x7f1400f6;
    public static final int sent=0x7f1400f7;
    public static final int share_app=0x7f1400f8;
    public static final int signup_will_give_you=0x7f1400fb;
    public static final int store_data=0x7f1400fd;
    public static final int terms_of_use=0x7f1400fe;
    public static final int text_to=0x7f1400ff;
    public static final int title_fax=0x7f140100;
    public static final int title_inbox=0x7f140101;
    public static final int title_outbox=0x7f140102;
    public static final int title_profile=0x7f140103;
    public static final int to_have_profile=0x7f140104;
    public static final int toast_error_internal=0x7f140105;
    public static final int trusted_by_20000=0x7f140106;
    public static final int waiting=0x7f140107;
    public static final int waiting_page=0x7f140108;
    public static final int your_faxes_protected=0x7f140109;

    private string() {}
  }

  public static final class style {
    public static final int FaxPageShape=0x7f150122;
    public static final int OutboundPageShape=0x7f150137;
    public static final int ShapeAppearanceOverlay=0x7f150182;
    public static final int Theme_Fax=0x7f15022b;
    public static final int Theme_Fax_NoActionBar=0x7f15022c;
    public static final int Theme_SplashScreen=0x7f15027b;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f170002;
    public static final int data_extraction_rules=0x7f170004;
    /** Provider paths */
    public static final int provider_paths=0x7f170006;

    private xml() {}
  }
}
