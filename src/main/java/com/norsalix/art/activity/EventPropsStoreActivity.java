/*
 * Shows a store screen for hint packs, coupon packs, ad removal, unlocking all event pictures and
 * monthly and yearly subscription plans, and fills in their prices as they arrive. onCreate
 * inflates the layout, checks that every required view exists, builds the binding, sets the
 * content view and only then calls super.onCreate. setupViews sets the texts and click listeners,
 * selects the yearly discount plan and writes a shown flag to preferences. The price callback and
 * updatePlanViews both write into views held by the shared binding field, so both must run after
 * onCreate has assigned it. updatePlanViews keeps currentPlan in step with which plan frame is
 * shown.
 */
package com.norsalix.art.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActivityEventPropsStoreBinding;
import com.ixvonix.lib.AchievementFilter;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.CloseAndHintPlanClickListener;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.EventPropsViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LayoutPlanMonthBinding;
import com.ixvonix.lib.LayoutPlanYearBinding;
import com.ixvonix.lib.MonthAndCouponsPlanClickListener;
import com.ixvonix.lib.PremiumPlan;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PrivacyAndCouponsPlanClickListener;
import com.ixvonix.lib.Price;
import com.ixvonix.lib.Reflection;
import com.ixvonix.lib.StoreClickListener;
import com.ixvonix.lib.StringsKt;
import com.ixvonix.lib.SubscribeClickListener;
import com.ixvonix.lib.TermsAndHintPlanClickListener;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;
import com.norsalix.art.view.RobotoBlackTextView;
import com.norsalix.art.view.RobotoMediumTextView;
import com.norsalix.art.view.RobotoTextView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Overrides the hooks BasePromotionActivity declares: setupViews, getPriceListener, getFromSource,
 * getPageName and onStateChanged. Every read of binding in this class uses the same guard. A null
 * binding makes Intrinsics throw an UninitializedPropertyAccessException naming "binding". The
 * throw null that follows is never reached; it only ends the branch for Java's flow analysis. A
 * maintainer who adds a method that touches views should keep that guard or run the method only
 * after onCreate has finished binding.
 */
public final class EventPropsStoreActivity extends BasePromotionActivity {

   /**
    * Lazily created EventPropsViewModel. The three providers below each wrap this activity, so the
    * view model store, the default factory and the creation extras are fetched only on the first
    * getValue call, not while the object is being constructed. Later getValue calls return the
    * cached instance, and because the store belongs to this activity, the instance is kept across
    * configuration changes for as long as that store lives.
    */
   @NotNull
   public final ViewModelLazy eventViewModel;
   /**
    * Null from construction until setupViews assigns it. It comes from a ViewModelProvider scoped
    * to this activity, so a second lookup on the same activity store would yield the same
    * BillingUtils instance rather than a new one.
    */
   @Nullable
   public BillingUtils storeViewModel;
   /**
    * Holds the views that this class writes to. It is assigned only in onCreate, after every
    * required view has been found. It is never reassigned. Until then it is null, and each method
    * here that reads it throws UninitializedPropertyAccessException rather than a plain
    * NullPointerException.
    */
   public ActivityEventPropsStoreBinding binding;
   /**
    * Created once in the constructor and returned as is by getPriceListener, so every caller
    * receives the same callback object. It captures this activity and writes straight into binding
    * views. Prices delivered before onCreate has set binding therefore throw instead of being
    * stored for later.
    */
   @NotNull
   public final PriceCallback purchaseListener;
   /**
    * The plan last passed to updatePlanViews, saved as that method's final step. It stays null
    * until the first call. setupViews makes that first call with YEARLY_DISCOUNT, so the field is
    * non-null once setupViews has returned normally.
    */
   @Nullable
   public PremiumPlan currentPlan;
   /**
    * Evaluated a single time, when the activity object is constructed, not on each plan switch. If
    * the interval starts or ends while the screen is open, the plan frames keep following the old
    * value until a new activity is created. While true, updatePlanViews leaves both yearly frames
    * invisible whichever branch runs.
    */
   public boolean isHalloweenInterval = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval();
   public static final int INITIAL_VALUE = 0;


   /**
    * Initialises the two final fields. No view exists yet at this point, so neither the lazy view
    * model nor the callback reads binding here. The callback only reads it later, when prices are
    * delivered.
    */
   public EventPropsStoreActivity() {
      super();
      this.eventViewModel = new ViewModelLazy(Reflection.kotlinClass(EventPropsViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(this));
      // For each entry of the map, picks the view for that product ID and writes its price text
      // there. Product IDs with no case fall through to default and are skipped. A product missing
      // from the map leaves its view's existing text untouched. Delivering the same map again
      // simply rewrites the same texts.
      this.purchaseListener = new PriceCallback() {
         @Override
         public final void onPricesLoaded(@NotNull HashMap<String, Price> it) {
            // Throws before the loop when the map is null. An empty map runs the loop zero times
            // and changes no view.
            Intrinsics.checkNotNullParameter(it, "map");
            EventPropsStoreActivity activity = EventPropsStoreActivity.this;
            // HashMap iteration order is unspecified. That does not affect the result, because
            // each case writes to views that no other case writes to, so entries cannot overwrite
            // one another.
            for (Map.Entry<String, Price> entry : it.entrySet()) {
               String productId = entry.getKey();
               Price productPrice = entry.getValue();
               // Both locals are reset for every entry. A subscription entry whose price micros
               // are null therefore formats 0, not the value left by an earlier entry. A null
               // currency leaves currencyCode at this starting value.
               String currencyCode = "";
               float price = 0.0F;
               // A switch on a String compares with equals against the literals. A null key would
               // throw NullPointerException from the switch itself. Each literal must match the
               // product ID exactly, character for character. The remove-ads literal here is the
               // same one that setupViews passes to bindPurchaseButton, so the price shown belongs
               // to the product that button buys.
               switch (productId) {
               case "9.99usd_unlimitedhints": {
                  // The text is set only when the key equals both this literal and the SKU
                  // returned by AchievementFilter.Skus.getUnlimitedHintsSku(). That same SKU is
                  // the one setupViews binds to the hintPlanX purchase button.
                  if (Intrinsics.areEqual(productId, AchievementFilter.Skus.getUnlimitedHintsSku())) {
                     ActivityEventPropsStoreBinding viewBinding = activity.binding;
                     if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     ((AppCompatTextView)viewBinding.hintPlanX.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  }
                  break;
               }
               case "0.99_12hints": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((AppCompatTextView)viewBinding.hintPlan12.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  break;
               }
               case "5.99_10cardevents": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((AppCompatTextView)viewBinding.couponsPlan10.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  break;
               }
               case "19.99_unlock_all_event_pics": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // Unlike the plan views, this target is a direct binding field, so no child
                  // lookup is needed. The price appears exactly as Price formats it.
                  viewBinding.tvUnlockAllEventImages.setText(productPrice.getFormattedPrice());
                  break;
               }
               case "9.99usd_month": {
                  // prices come in micros; unless the full period price is shown, the monthly price is shown per week
                  if (DeviceFeatures.showFullPeriodPrice()) {
                     Long micros = productPrice.getPriceAmountMicros();
                     if (micros != null) {
                        price = micros.longValue() / 1E06F;
                     }
                  } else {
                     Long micros = productPrice.getPriceAmountMicros();
                     if (micros != null) {
                        price = micros.longValue() / 1E06F / 4.0F;
                     }
                  }
                  // Truncates rather than rounds to two decimals, and only above 0.1. For example,
                  // 2.4975 × 100 = 249.75, the int cast makes it 249, and 249 / 100 = 2.49. A
                  // price of 0.1 or less, including the 0 from missing micros, keeps its full
                  // float value. The cast to int also means an amount above about 21 million would
                  // not survive the multiply.
                  if (price > 0.1) {
                     price = (int)(price * 100) / 100.0F;
                  }
                  activity.eventViewModel.getValue();
                  String priceCurrency = productPrice.getCurrencyCode();
                  if (priceCurrency != null) {
                     currencyCode = priceCurrency;
                  }
                  // formatPrice receives the currency code and the truncated float, not the Price
                  // object's own formatted string. The subscription texts can therefore differ in
                  // form from the one-time product texts set elsewhere in this switch.
                  String priceText = EventPropsViewModel.formatPrice(activity, currencyCode, price);
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // The same text goes into both the normal and the selected monthly frame.
                  // Whichever frame updatePlanViews makes visible, it shows the same price, and
                  // switching plans needs no new price text.
                  viewBinding.layoutPlanMonth.tvPriceNormal.setText(priceText);
                  viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  viewBinding.layoutPlanMonth.tvPriceSelected.setText(priceText);
                  break;
               }
               case "6.99_remove_ads": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // The remove-ads price is a direct text field written with the formatted price,
                  // like the unlock-all price above.
                  viewBinding.tvRemoveAllAdsPrice.setText(productPrice.getFormattedPrice());
                  break;
               }
               case "59.99usd_year_discount": {
                  // prices come in micros; unless the full period price is shown, the yearly price is shown per week
                  if (DeviceFeatures.showFullPeriodPrice()) {
                     Long micros = productPrice.getPriceAmountMicros();
                     if (micros != null) {
                        price = micros.longValue() / 1E06F;
                     }
                  } else {
                     Long micros = productPrice.getPriceAmountMicros();
                     if (micros != null) {
                        price = micros.longValue() / 1E06F / 52.0F;
                     }
                  }
                  // Same two-decimal truncation as the monthly case, with the factor held in a
                  // local. For example, 1.15365 × 100 = 115.365, which becomes 115, giving 1.15.
                  // Values of 0.1 or less are not truncated.
                  if (price > 0.1) {
                     float factor = 100;
                     price = (int)(price * factor) / factor;
                  }
                  activity.eventViewModel.getValue();
                  String priceCurrency = productPrice.getCurrencyCode();
                  if (priceCurrency != null) {
                     currencyCode = priceCurrency;
                  }
                  String priceText = EventPropsViewModel.formatPrice(activity, currencyCode, price);
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // Both yearly frames get identical text for the same reason as the monthly pair:
                  // the price stays right after any later plan switch.
                  viewBinding.layoutPlanYear.tvPriceNormal.setText(priceText);
                  viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  viewBinding.layoutPlanYear.tvPriceSelected.setText(priceText);
                  break;
               }
               case "9.99_50cardevents": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((AppCompatTextView)viewBinding.couponsPlan50.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  break;
               }
               case "2.99_3cardevents": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((AppCompatTextView)viewBinding.couponsPlan3.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  break;
               }
               case "5.99_100hints": {
                  ActivityEventPropsStoreBinding viewBinding = activity.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((AppCompatTextView)viewBinding.hintPlan100.findViewById(R.id.tv_action)).setText(productPrice.getFormattedPrice());
                  break;
               }
               // Any other product ID is ignored, so extra products in the map are harmless.
               default:
                  break;
               }
            }

         }

      };
   }


   /**
    * Needs binding to be set already; the first guard below throws otherwise. It configures the
    * tips text, the close button and the plan listeners, makes the yearly discount plan the
    * initial selection, binds the purchase buttons and policy links, and finally records the
    * launch promotion flag. If the binding guard throws partway through, the steps after it,
    * including the preference write, do not run.
    */
   @Override
   public final void setupViews() {
      // ViewModelProvider(this) uses this activity's store, so the BillingUtils instance follows
      // the activity's view model lifetime rather than this call.
      this.storeViewModel = new ViewModelProvider(this).get(BillingUtils.class);
      String descText = this.getResources().getString(R.string.props_store_tips_text);
      Intrinsics.checkNotNullExpressionValue(descText, "resources.getString(R.st…ng.props_store_tips_text)");
      String colorText = this.getResources().getString(R.string.event_pros_store_tips_text_color);
      Intrinsics.checkNotNullExpressionValue(colorText, "resources.getString(R.st…os_store_tips_text_color)");
      String colorDescText = colorText;
      // Every occurrence of the literal "#FFC85B" in the tips string is replaced, case-sensitively
      // because of the false flag, with the colour text from resources. This must happen before
      // fromHtml parses the markup. If the tips string lacks the literal, it passes through
      // unchanged.
      String discountText = StringsKt.replace(descText, "#FFC85B", colorDescText, false);
      ActivityEventPropsStoreBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         // FROM_HTML_MODE_LEGACY parses the markup into styled Spanned text, so the substituted
         // colour affects the rendering rather than showing as raw characters.
         viewBinding.tvDiscountTips.setText(HtmlCompat.fromHtml(discountText, HtmlCompat.FROM_HTML_MODE_LEGACY));
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            // Several listener classes below are built with this activity and a small int. The
            // same class appears on more than one view with a different int, for example 0 for the
            // close button and 1 for hintPlan12. The class decides what that int selects; it is
            // not explained here.
            viewBinding.ivCloseBtn.setOnClickListener(new CloseAndHintPlanClickListener(this, 0));
            viewBinding = this.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               // The yearly and monthly plan roots each get their own listener. The whole included
               // layout is clickable, not just one of its inner frames.
               viewBinding.layoutPlanYear.root.setOnClickListener(new StoreClickListener(this, 0));
               viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  viewBinding.layoutPlanMonth.root.setOnClickListener(new MonthAndCouponsPlanClickListener(this, 0));
                  viewBinding = this.binding;
                  if (viewBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     // The description text is set before updatePlanViews runs. That method
                     // changes only this view's visibility, never its text, so this string stays
                     // for the life of the screen.
                     viewBinding.tvSubscribeDescription.setText((CharSequence)this.getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                     // Starts with the yearly discount plan. This call also sets currentPlan, and
                     // it requests a new layout of both plan roots.
                     this.updatePlanViews(PremiumPlan.YEARLY_DISCOUNT);
                     viewBinding = this.binding;
                     if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        // The subscribe button is a ShimmerFrameLayout in the binding; its click
                        // goes to SubscribeClickListener created with 11.
                        viewBinding.clSubscribeButton.setOnClickListener(new SubscribeClickListener(this, 11));
                        viewBinding = this.binding;
                        if (viewBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        } else {
                           // bindPurchaseButton is inherited. It receives the clickable view, the
                           // product ID, "inapp" as the product type and null for its last view
                           // argument. The product ID matches the literal used in the price
                           // callback.
                           this.bindPurchaseButton((View)viewBinding.viewRemoveAllAds, "6.99_remove_ads", "inapp", (View)null);
                           viewBinding = this.binding;
                           if (viewBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           } else {
                              // The unlimited hints button uses the SKU from
                              // AchievementFilter.Skus rather than a literal, the same value the
                              // price callback compares against.
                              this.bindPurchaseButton((View)viewBinding.hintPlanX, AchievementFilter.Skus.getUnlimitedHintsSku(), "inapp", (View)null);
                              viewBinding = this.binding;
                              if (viewBinding == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 throw null;
                              } else {
                                 // Unlocking all event pictures goes through ViewClickHandler
                                 // created with 7, not bindPurchaseButton, even though its price
                                 // comes from the same callback.
                                 viewBinding.viewUnlockAllEventImages.setOnClickListener(new ViewClickHandler(this, 7));
                                 viewBinding = this.binding;
                                 if (viewBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                 } else {
                                    // The hint and coupon plan views below reuse the listener
                                    // classes from the close button and the plan roots, each
                                    // created with 1 here.
                                    viewBinding.hintPlan12.setOnClickListener(new CloseAndHintPlanClickListener(this, 1));
                                    viewBinding = this.binding;
                                    if (viewBinding == null) {
                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                       throw null;
                                    } else {
                                       viewBinding.hintPlan100.setOnClickListener(new TermsAndHintPlanClickListener(this, 1));
                                       viewBinding = this.binding;
                                       if (viewBinding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       } else {
                                          viewBinding.couponsPlan3.setOnClickListener(new PrivacyAndCouponsPlanClickListener(this, 1));
                                          viewBinding = this.binding;
                                          if (viewBinding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          } else {
                                             viewBinding.couponsPlan10.setOnClickListener(new StoreClickListener(this, 1));
                                             viewBinding = this.binding;
                                             if (viewBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             } else {
                                                viewBinding.couponsPlan50.setOnClickListener(new MonthAndCouponsPlanClickListener(this, 1));
                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                   throw null;
                                                } else {
                                                   // The terms and privacy links use the same two
                                                   // classes as hintPlan100 and couponsPlan3, but
                                                   // created with 0 instead of 1.
                                                   viewBinding.tvTermsOfService.setOnClickListener(new TermsAndHintPlanClickListener(this, 0));
                                                   viewBinding = this.binding;
                                                   if (viewBinding == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                      throw null;
                                                   } else {
                                                      viewBinding.tvPrivacyPolicy.setOnClickListener(new PrivacyAndCouponsPlanClickListener(this, 0));
                                                      // Below API level 26 the flag is written through
                                                      // SetPrefsKt.putBoolean. From level 26 on, it goes
                                                      // directly into the private (mode 0) "misc_prefs"
                                                      // file. apply updates memory at once and writes to
                                                      // disk in the background without reporting failures.
                                                      // The flag is set to true every time setupViews
                                                      // runs, not only the first time.
                                                      if (Build.VERSION.SDK_INT < 26) {
                                                         SetPrefsKt.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true);
                                                      } else {
                                                         SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                                                         Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                                                         sharedPreferences.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply();
                                                      }

                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Builds the binding by hand before super.onCreate runs, so anything that call sets off in this
    * class already finds binding and the content view in place. When a required view is missing, a
    * NullPointerException naming it is thrown, and neither setContentView nor super.onCreate is
    * reached.
    */
   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      // Inflating with a null parent and attachToRoot false returns the layout's own root. Layout
      // attributes on that root are not applied during inflation; setContentView attaches it
      // later.
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_event_props_store, null, false);
      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException before
      // any lookup.
      ConstraintLayout root = (ConstraintLayout)rootView;
      // id always holds the root-level view ID being checked, so the throw at the end can name it.
      // It starts with the first view looked up.
      int id = R.id.cl_subscribe_button;
      ShimmerFrameLayout clSubscribeButton = (ShimmerFrameLayout)ViewBindings.findChildViewById(rootView, R.id.cl_subscribe_button);
      // each required view is looked up in turn; the first missing one ends in a NullPointerException
      bindViews: {
         if (clSubscribeButton != null) {
            id = R.id.coupons_container;
            // Many views are only tested for presence, as here, and not kept. The binding stores
            // only the 20 views the rest of the class uses, but a layout missing any checked view
            // still fails.
            if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.coupons_container) != null) {
               id = R.id.coupons_plan10;
               HalloweenPromotionStoreHintsPlanView couponsPlan10 = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.coupons_plan10);
               if (couponsPlan10 != null) {
                  id = R.id.coupons_plan3;
                  HalloweenPromotionStoreHintsPlanView couponsPlan3 = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.coupons_plan3);
                  if (couponsPlan3 != null) {
                     id = R.id.coupons_plan50;
                     HalloweenPromotionStoreHintsPlanView couponsPlan50 = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.coupons_plan50);
                     if (couponsPlan50 != null) {
                        id = R.id.hint_animation;
                        View hintAnimationView = ViewBindings.findChildViewById(rootView, R.id.hint_animation);
                        if (hintAnimationView != null) {
                           RelativeLayout rlAnimationContainer = (RelativeLayout)hintAnimationView;
                           // light and tv_hint_count are looked up inside the hint animation view,
                           // not in the root. When light is missing, animationChildId still holds
                           // light's ID, and the throw after this block names it.
                           int animationChildId = R.id.light;
                           if ((ImageView)ViewBindings.findChildViewById(hintAnimationView, R.id.light) != null) {
                              animationChildId = R.id.tv_hint_count;
                              if ((AppCompatTextView)ViewBindings.findChildViewById(hintAnimationView, R.id.tv_hint_count) != null) {
                                 id = R.id.hint_plan100;
                                 HalloweenPromotionStoreHintsPlanView hintPlan100 = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.hint_plan100);
                                 if (hintPlan100 != null) {
                                    id = R.id.hint_plan12;
                                    HalloweenPromotionStoreHintsPlanView hintPlan12 = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.hint_plan12);
                                    if (hintPlan12 != null) {
                                       id = R.id.hint_planX;
                                       HalloweenPromotionStoreHintsPlanView hintPlanX = (HalloweenPromotionStoreHintsPlanView)ViewBindings.findChildViewById(rootView, R.id.hint_planX);
                                       if (hintPlanX != null) {
                                          id = R.id.hints_container;
                                          if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.hints_container) != null) {
                                             id = R.id.icon_remove_all_ads;
                                             if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.icon_remove_all_ads) != null) {
                                                id = R.id.icon_unlock_all_event_images;
                                                if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.icon_unlock_all_event_images) != null) {
                                                   id = R.id.iv_close_btn;
                                                   AppCompatImageView ivCloseBtn = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_close_btn);
                                                   if (ivCloseBtn != null) {
                                                      id = R.id.iv_coupons_icon;
                                                      if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_coupons_icon) != null) {
                                                         id = R.id.iv_discount90;
                                                         if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_discount90) != null) {
                                                            id = R.id.iv_hint_icon;
                                                            if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_hint_icon) != null) {
                                                               id = R.id.iv_remove_ad;
                                                               if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_remove_ad) != null) {
                                                                  id = R.id.iv_remove_watermark;
                                                                  if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_remove_watermark) != null) {
                                                                     id = R.id.iv_super_deals;
                                                                     if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_super_deals) != null) {
                                                                        id = R.id.iv_unlimited_hint;
                                                                        if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_unlimited_hint) != null) {
                                                                           id = R.id.iv_unlock_all_image;
                                                                           if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.iv_unlock_all_image) != null) {
                                                                              id = R.id.layout_plan_month;
                                                                              // layout_plan_month is an included layout. Its
                                                                              // children are looked up under monthView, and a
                                                                              // missing child is reported by monthChildId in its
                                                                              // own throw rather than through id.
                                                                              View monthView = ViewBindings.findChildViewById(rootView, R.id.layout_plan_month);
                                                                              if (monthView != null) {
                                                                                 ConstraintLayout clMonthNormal = (ConstraintLayout)ViewBindings.findChildViewById(monthView, R.id.cl_month_normal);
                                                                                 // monthChildId starts at tv_price_desc_normal so
                                                                                 // that, if that check fails, no else branch is
                                                                                 // needed to name it.
                                                                                 int monthChildId = R.id.tv_price_desc_normal;
                                                                                 if (clMonthNormal != null) {
                                                                                    ConstraintLayout clMonthSelected = (ConstraintLayout)ViewBindings.findChildViewById(monthView, R.id.cl_month_selected);
                                                                                    if (clMonthSelected != null) {
                                                                                       if ((RobotoTextView)ViewBindings.findChildViewById(monthView, R.id.tv_price_desc_normal) != null) {
                                                                                          if ((RobotoTextView)ViewBindings.findChildViewById(monthView, R.id.tv_price_desc_select) != null) {
                                                                                             RobotoMediumTextView tvMonthPriceNormal = (RobotoMediumTextView)ViewBindings.findChildViewById(monthView, R.id.tv_price_normal);
                                                                                             if (tvMonthPriceNormal != null) {
                                                                                                RobotoMediumTextView tvMonthPriceSelected = (RobotoMediumTextView)ViewBindings.findChildViewById(monthView, R.id.tv_price_selected);
                                                                                                if (tvMonthPriceSelected != null) {
                                                                                                   if ((RobotoMediumTextView)ViewBindings.findChildViewById(monthView, R.id.tv_title_normal) != null) {
                                                                                                      if ((RobotoMediumTextView)ViewBindings.findChildViewById(monthView, R.id.tv_title_selected) != null) {
                                                                                                         // LayoutPlanMonthBinding keeps the root, both frames
                                                                                                         // and both price views. The title and description
                                                                                                         // views were checked above but are not kept.
                                                                                                         LayoutPlanMonthBinding layoutPlanMonth = new LayoutPlanMonthBinding((ConstraintLayout)monthView, clMonthNormal, clMonthSelected, tvMonthPriceNormal, tvMonthPriceSelected);
                                                                                                         // The yearly layout follows the same pattern as the
                                                                                                         // monthly one, with its own pair of ID variables.
                                                                                                         View yearView = ViewBindings.findChildViewById(rootView, R.id.layout_plan_year);
                                                                                                         if (yearView != null) {
                                                                                                            ConstraintLayout clYearNormal = (ConstraintLayout)ViewBindings.findChildViewById(yearView, R.id.cl_year_normal);
                                                                                                            // yearCheckedId and yearChildId take turns: one is
                                                                                                            // set to the ID about to be tested, and when a test
                                                                                                            // fails its else branch copies yearCheckedId into
                                                                                                            // yearChildId. For example, a missing
                                                                                                            // tv_original_price_normal leads to yearChildId =
                                                                                                            // yearCheckedId = tv_original_price_normal. Either
                                                                                                            // way, yearChildId ends up naming the first missing
                                                                                                            // child.
                                                                                                            int yearCheckedId = R.id.tv_original_price_normal;
                                                                                                            int yearChildId = R.id.cl_year_selected;
                                                                                                            if (clYearNormal != null) {
                                                                                                               ConstraintLayout clYearSelected = (ConstraintLayout)ViewBindings.findChildViewById(yearView, R.id.cl_year_selected);
                                                                                                               if (clYearSelected != null) {
                                                                                                                  if ((AppCompatTextView)ViewBindings.findChildViewById(yearView, R.id.tv_original_price_normal) != null) {
                                                                                                                     yearChildId = R.id.tv_original_price_selected;
                                                                                                                     if ((AppCompatTextView)ViewBindings.findChildViewById(yearView, R.id.tv_original_price_selected) != null) {
                                                                                                                        yearCheckedId = R.id.tv_price_desc_normal;
                                                                                                                        if ((RobotoTextView)ViewBindings.findChildViewById(yearView, R.id.tv_price_desc_normal) != null) {
                                                                                                                           yearChildId = R.id.tv_price_desc_select;
                                                                                                                           if ((AppCompatTextView)ViewBindings.findChildViewById(yearView, R.id.tv_price_desc_select) != null) {
                                                                                                                              yearCheckedId = R.id.tv_price_normal;
                                                                                                                              RobotoMediumTextView tvYearPriceNormal = (RobotoMediumTextView)ViewBindings.findChildViewById(yearView, R.id.tv_price_normal);
                                                                                                                              if (tvYearPriceNormal != null) {
                                                                                                                                 yearChildId = R.id.tv_price_selected;
                                                                                                                                 RobotoMediumTextView tvYearPriceSelected = (RobotoMediumTextView)ViewBindings.findChildViewById(yearView, R.id.tv_price_selected);
                                                                                                                                 if (tvYearPriceSelected != null) {
                                                                                                                                    yearCheckedId = R.id.tv_title_normal;
                                                                                                                                    if ((RobotoMediumTextView)ViewBindings.findChildViewById(yearView, R.id.tv_title_normal) != null) {
                                                                                                                                       yearChildId = R.id.tv_title_selected;
                                                                                                                                       if ((RobotoMediumTextView)ViewBindings.findChildViewById(yearView, R.id.tv_title_selected) != null) {
                                                                                                                                          LayoutPlanYearBinding layoutPlanYear = new LayoutPlanYearBinding((ConstraintLayout)yearView, clYearNormal, clYearSelected, tvYearPriceNormal, tvYearPriceSelected);
                                                                                                                                          // With both plan bindings built, the checks return
                                                                                                                                          // to root-level views and record each ID in id
                                                                                                                                          // again.
                                                                                                                                          id = R.id.loading;
                                                                                                                                          if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.loading) != null) {
                                                                                                                                             id = R.id.plan_btn_container;
                                                                                                                                             if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.plan_btn_container) != null) {
                                                                                                                                                id = R.id.tv_coupons_title;
                                                                                                                                                if ((RobotoBlackTextView)ViewBindings.findChildViewById(rootView, R.id.tv_coupons_title) != null) {
                                                                                                                                                   id = R.id.tv_discount_tips;
                                                                                                                                                   RobotoTextView tvDiscountTips = (RobotoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_discount_tips);
                                                                                                                                                   if (tvDiscountTips != null) {
                                                                                                                                                      id = R.id.tv_hint_title;
                                                                                                                                                      if ((RobotoBlackTextView)ViewBindings.findChildViewById(rootView, R.id.tv_hint_title) != null) {
                                                                                                                                                         id = R.id.tv_privacy_policy;
                                                                                                                                                         AppCompatTextView tvPrivacyPolicy = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);
                                                                                                                                                         if (tvPrivacyPolicy != null) {
                                                                                                                                                            id = R.id.tv_remove_ad;
                                                                                                                                                            if ((RobotoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_remove_ad) != null) {
                                                                                                                                                               id = R.id.tv_remove_all_ads_price;
                                                                                                                                                               RobotoMediumTextView tvRemoveAllAdsPrice = (RobotoMediumTextView)ViewBindings.findChildViewById(rootView, R.id.tv_remove_all_ads_price);
                                                                                                                                                               if (tvRemoveAllAdsPrice != null) {
                                                                                                                                                                  id = R.id.tv_remove_watermark;
                                                                                                                                                                  if ((RobotoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_remove_watermark) != null) {
                                                                                                                                                                     id = R.id.tv_subscribe_button_text;
                                                                                                                                                                     RobotoMediumTextView tvSubscribeButtonText = (RobotoMediumTextView)ViewBindings.findChildViewById(rootView, R.id.tv_subscribe_button_text);
                                                                                                                                                                     if (tvSubscribeButtonText != null) {
                                                                                                                                                                        id = R.id.tv_subscribe_description;
                                                                                                                                                                        AppCompatTextView tvSubscribeDescription = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.tv_subscribe_description);
                                                                                                                                                                        if (tvSubscribeDescription != null) {
                                                                                                                                                                           id = R.id.tv_super_title;
                                                                                                                                                                           if ((RobotoBlackTextView)ViewBindings.findChildViewById(rootView, R.id.tv_super_title) != null) {
                                                                                                                                                                              id = R.id.tv_terms_of_service;
                                                                                                                                                                              AppCompatTextView tvTermsOfService = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.tv_terms_of_service);
                                                                                                                                                                              if (tvTermsOfService != null) {
                                                                                                                                                                                 id = R.id.tv_top_title;
                                                                                                                                                                                 if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.tv_top_title) != null) {
                                                                                                                                                                                    id = R.id.tv_unlimited_hints;
                                                                                                                                                                                    if ((RobotoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_unlimited_hints) != null) {
                                                                                                                                                                                       id = R.id.tv_unlock_all_event_images;
                                                                                                                                                                                       RobotoMediumTextView tvUnlockAllEventImages = (RobotoMediumTextView)ViewBindings.findChildViewById(rootView, R.id.tv_unlock_all_event_images);
                                                                                                                                                                                       if (tvUnlockAllEventImages != null) {
                                                                                                                                                                                          id = R.id.tv_unlock_image;
                                                                                                                                                                                          if ((RobotoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_unlock_image) != null) {
                                                                                                                                                                                             id = R.id.view_card_event_container;
                                                                                                                                                                                             if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_card_event_container) != null) {
                                                                                                                                                                                                id = R.id.view_remove_all_ad;
                                                                                                                                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_remove_all_ad) != null) {
                                                                                                                                                                                                   id = R.id.view_remove_all_ads;
                                                                                                                                                                                                   ConstraintLayout viewRemoveAllAds = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_remove_all_ads);
                                                                                                                                                                                                   if (viewRemoveAllAds != null) {
                                                                                                                                                                                                      id = R.id.view_remove_watermark;
                                                                                                                                                                                                      if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_remove_watermark) != null) {
                                                                                                                                                                                                         id = R.id.view_store_tips;
                                                                                                                                                                                                         if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_store_tips) != null) {
                                                                                                                                                                                                            id = R.id.view_unlimited_hints;
                                                                                                                                                                                                            if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_unlimited_hints) != null) {
                                                                                                                                                                                                               id = R.id.view_unlock_all_event_images;
                                                                                                                                                                                                               ConstraintLayout viewUnlockAllEventImages = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_unlock_all_event_images);
                                                                                                                                                                                                               if (viewUnlockAllEventImages != null) {
                                                                                                                                                                                                                  id = R.id.view_unlock_all_images;
                                                                                                                                                                                                                  if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.view_unlock_all_images) != null) {
                                                                                                                                                                                                                     // The argument order must match the
                                                                                                                                                                                                                     // ActivityEventPropsStoreBinding constructor. The
                                                                                                                                                                                                                     // two included-layout bindings are passed as
                                                                                                                                                                                                                     // objects, not as raw views.
                                                                                                                                                                                                                     this.binding = new ActivityEventPropsStoreBinding(root, clSubscribeButton, couponsPlan10, couponsPlan3, couponsPlan50, hintPlan100, hintPlan12, hintPlanX, ivCloseBtn, layoutPlanMonth, layoutPlanYear, tvDiscountTips, tvPrivacyPolicy, tvRemoveAllAdsPrice, tvSubscribeButtonText, tvSubscribeDescription, tvTermsOfService, tvUnlockAllEventImages, viewRemoveAllAds, viewUnlockAllEventImages);
                                                                                                                                                                                                                     // The content view is set before super.onCreate, the
                                                                                                                                                                                                                     // reverse of the usual order. The base onCreate
                                                                                                                                                                                                                     // therefore runs with the views already attached.
                                                                                                                                                                                                                     this.setContentView(root);
                                                                                                                                                                                                                     super.onCreate(savedInstanceState);
                                                                                                                                                                                                                     // Returning here skips the throw at the end of the
                                                                                                                                                                                                                     // method. This is the only path out of onCreate that
                                                                                                                                                                                                                     // does not throw.
                                                                                                                                                                                                                     return;
                                                                                                                                                                                                                  }
                                                                                                                                                                                                               }
                                                                                                                                                                                                            }
                                                                                                                                                                                                         }
                                                                                                                                                                                                      }
                                                                                                                                                                                                   }
                                                                                                                                                                                                }
                                                                                                                                                                                             }
                                                                                                                                                                                          }
                                                                                                                                                                                       }
                                                                                                                                                                                    }
                                                                                                                                                                                 }
                                                                                                                                                                              }
                                                                                                                                                                           }
                                                                                                                                                                        }
                                                                                                                                                                     }
                                                                                                                                                                  }
                                                                                                                                                               }
                                                                                                                                                            }
                                                                                                                                                         }
                                                                                                                                                      }
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                          // Reached when any root-level view after the yearly
                                                                                                                                          // layout is missing. Leaving the labelled block
                                                                                                                                          // leads to the final throw, with id naming that
                                                                                                                                          // view.
                                                                                                                                          break bindViews;
                                                                                                                                       }
                                                                                                                                    } else {
                                                                                                                                       yearChildId = yearCheckedId;
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              } else {
                                                                                                                                 yearChildId = yearCheckedId;
                                                                                                                              }
                                                                                                                           }
                                                                                                                        } else {
                                                                                                                           yearChildId = yearCheckedId;
                                                                                                                        }
                                                                                                                     }
                                                                                                                  } else {
                                                                                                                     yearChildId = yearCheckedId;
                                                                                                                  }
                                                                                                               }
                                                                                                            } else {
                                                                                                               yearChildId = R.id.cl_year_normal;
                                                                                                            }
                                                                                                            // getResourceName gives the qualified
                                                                                                            // package:type/name form. The message is "Missing
                                                                                                            // required view with ID: " followed by that name.
                                                                                                            String yearResourceName = yearView.getResources().getResourceName(yearChildId);
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(yearResourceName));
                                                                                                         }
                                                                                                         // Reached when layout_plan_year itself is missing.
                                                                                                         // id still held layout_plan_month, so it is updated
                                                                                                         // before leaving the block.
                                                                                                         id = R.id.layout_plan_year;
                                                                                                         break bindViews;
                                                                                                      }
                                                                                                      // Each else branch from here down stores the ID of
                                                                                                      // the monthly child whose check failed, mirroring
                                                                                                      // the yearly logic.
                                                                                                      monthChildId = R.id.tv_title_selected;
                                                                                                   } else {
                                                                                                      monthChildId = R.id.tv_title_normal;
                                                                                                   }
                                                                                                } else {
                                                                                                   monthChildId = R.id.tv_price_selected;
                                                                                                }
                                                                                             } else {
                                                                                                monthChildId = R.id.tv_price_normal;
                                                                                             }
                                                                                          } else {
                                                                                             monthChildId = R.id.tv_price_desc_select;
                                                                                          }
                                                                                       }
                                                                                    } else {
                                                                                       monthChildId = R.id.cl_month_selected;
                                                                                    }
                                                                                 } else {
                                                                                    monthChildId = R.id.cl_month_normal;
                                                                                 }
                                                                                 String monthResourceName = monthView.getResources().getResourceName(monthChildId);
                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(monthResourceName));
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                                 // Reached when tv_hint_count or any root-level view from
                                 // hint_plan100 onward is missing. id then holds the last
                                 // root-level ID assigned, which is hint_animation when
                                 // tv_hint_count is the missing view.
                                 break bindViews;
                              }
                           }
                           String animationResourceName = hintAnimationView.getResources().getResourceName(animationChildId);
                           throw new NullPointerException("Missing required view with ID: ".concat(animationResourceName));
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when a root-level view before the hint animation is missing, or through any break
      // bindViews above. Either way, id holds the last root-level ID assigned.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Chooses the branch by the ordinal of plan, so reordering the PremiumPlan constants changes
    * which branch a plan takes. A null plan throws NullPointerException at ordinal(). The
    * visibility values are View constants: 0 visible, 4 invisible with its space kept, and 8 gone.
    * Each plan layout has a normal frame and a selected frame; a branch shows one of each pair,
    * except that the Halloween interval hides the yearly pair entirely.
    */
   public final void updatePlanViews(PremiumPlan plan) {
      ActivityEventPropsStoreBinding viewBinding;
      switch(plan.ordinal()) {
      // Ordinals 3 and 6: the monthly selected frame is shown, and the yearly normal frame is
      // shown unless the Halloween interval is on.
      case 3:
      case 6:
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The yearly normal frame is invisible during the Halloween interval. clSelected is
         // always invisible in this branch, so in that interval neither yearly frame shows, though
         // both still take up space.
         viewBinding.layoutPlanYear.clNormal.setVisibility(this.isHalloweenInterval ? 4 : 0);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanYear.clSelected.setVisibility(4);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanMonth.clNormal.setVisibility(4);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanMonth.clSelected.setVisibility(0);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         RobotoMediumTextView subscribeText = viewBinding.tvSubscribeButtonText;
         // Sets the generic subscribe string. setAllCaps(true) is applied only in this branch; the
         // other branch leaves the caps setting as it was.
         viewBinding.tvSubscribeButtonText.setText((CharSequence)this.getString(R.string.christmas_promotion_btn_subscribe));
         subscribeText.setAllCaps(true);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The static collapseHiddenViews flag from the base class chooses GONE, which frees the
         // space, or INVISIBLE, which keeps it.
         viewBinding.tvSubscribeDescription.setVisibility(BasePromotionActivity.collapseHiddenViews ? 8 : 4);
         break;
      // Ordinals 4, 7, 8, 9 and 11: the yearly selected frame is shown unless the Halloween
      // interval is on, and the monthly normal frame is shown.
      case 4:
      case 7:
      case 8:
      case 9:
      case 11:
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanYear.clNormal.setVisibility(4);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanYear.clSelected.setVisibility(this.isHalloweenInterval ? 4 : 0);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanMonth.clNormal.setVisibility(0);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         viewBinding.layoutPlanMonth.clSelected.setVisibility(4);
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // useGenericSubscribeText is read through getValue and unboxed. true shows the generic
         // subscribe string; false shows the yearly one.
         viewBinding.tvSubscribeButtonText.setText((CharSequence)(((Boolean)DeviceFeatures.useGenericSubscribeText.getValue()).booleanValue() ? this.getString(R.string.christmas_promotion_btn_subscribe) : this.getString(R.string.christmas_promotion_store_btn_subscribe_year)));
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Makes the description visible again, undoing either hidden state the other branch may
         // have set.
         viewBinding.tvSubscribeDescription.setVisibility(0);
         break;
      // Any other ordinal changes no visibility, but still requests a new layout of both plan
      // roots and becomes currentPlan.
      default:
         break;
      }

      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         // After the frames change visibility, both included plan roots are asked to measure and
         // lay out again.
         viewBinding.layoutPlanYear.root.requestLayout();
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            viewBinding.layoutPlanMonth.root.requestLayout();
            // Saved last. If the binding guard throws first, currentPlan keeps its previous value.
            this.currentPlan = plan;
         }
      }
   }

   /**
    * Each touch event goes to DetectTouchUtils.activityOnTouch with the given tag before normal
    * dispatch. The result is whatever super returns, so this call does not consume or block
    * events.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      DetectTouchUtils.activityOnTouch("bolts", ev);
      return super.dispatchTouchEvent(ev);
   }

   /**
    * Returns null on every call; no source is reported for this screen.
    */
   @Override
   @Nullable
   public final String getFromSource() {
      return null;
   }

   @Override
   @NotNull
   public final String getPageName() {
      return "";
   }

   /**
    * Returns the one callback built in the constructor. It writes to binding, so prices should
    * only be delivered after onCreate.
    */
   @Override
   @NotNull
   public final PriceCallback getPriceListener() {
      return this.purchaseListener;
   }

   @Override
   public final void onStateChanged(int state) {}
}
