/*
 * Holds integer view ids as static constants in two sets: 182 fixed numeric literals, then 100
 * copies of fields from the R class of com.sollaren.skinlion.android. The literals change only
 * when edited here, while the copies take whatever values the build assigns to the matching R.id
 * names. The literal ints are compile-time constants, so Java inlines them into calling classes,
 * and a changed value reaches those callers only after they are recompiled.
 */
package com.sollaren.mobskin;

import com.sollaren.skinlion.android.R;

// View ids, each named after its raw resource value.
public final class ResourceIds {

  /**
   * The literal list is not in numeric order: this holds 2131296600, the next constant 2131296746
   * and the one after 2131296942, and only then does the run continue with 2131296601.
   */
  public static final int ID_7F090158 = 2131296600;

  public static final int ID_7F0901EA = 2131296746;

  public static final int ID_7F0902AE = 2131296942;

  /**
   * Holds 2131296601, exactly one more than ID_7F090158, so through this first part each group of
   * three takes one value from each of three separately ascending runs.
   */
  public static final int ID_7F090159 = 2131296601;

  public static final int ID_7F0901EB = 2131296747;

  public static final int ID_7F0902B2 = 2131296946;

  public static final int ID_7F09015A = 2131296602;

  public static final int ID_7F0901EC = 2131296748;

  public static final int ID_7F0902B3 = 2131296947;

  public static final int ID_7F09015C = 2131296604;

  public static final int ID_7F0901EE = 2131296750;

  public static final int ID_7F0902B4 = 2131296948;

  public static final int ID_7F09015F = 2131296607;

  public static final int ID_7F0901F3 = 2131296755;

  public static final int ID_7F0902B8 = 2131296952;

  /**
   * Runs can skip numbers: the previous value in this run is 2131296607 and this one is
   * 2131296614, so an absent number means no constant exists for it, not that it sits elsewhere.
   */
  public static final int ID_7F090166 = 2131296614;

  public static final int ID_7F0901F5 = 2131296757;

  public static final int ID_7F0902B9 = 2131296953;

  public static final int ID_7F090167 = 2131296615;

  public static final int ID_7F0901F7 = 2131296759;

  public static final int ID_7F0902BA = 2131296954;

  public static final int ID_7F09016A = 2131296618;

  public static final int ID_7F0901FF = 2131296767;

  public static final int ID_7F0902BB = 2131296955;

  public static final int ID_7F09016B = 2131296619;

  public static final int ID_7F090203 = 2131296771;

  public static final int ID_7F0902BC = 2131296956;

  public static final int ID_7F09016C = 2131296620;

  public static final int ID_7F090205 = 2131296773;

  public static final int ID_7F0902D7 = 2131296983;

  public static final int ID_7F090174 = 2131296628;

  public static final int ID_7F090207 = 2131296775;

  public static final int ID_7F0902DD = 2131296989;

  public static final int ID_7F090175 = 2131296629;

  public static final int ID_7F090212 = 2131296786;

  public static final int ID_7F0902E8 = 2131297000;

  public static final int ID_7F090176 = 2131296630;

  public static final int ID_7F090224 = 2131296804;

  public static final int ID_7F0902E9 = 2131297001;

  /**
   * Lookups go by name, so where a constant sits in this list has no effect on behaviour; the
   * grouping only affects how easily a value is found by eye.
   */
  public static final int ID_7F090177 = 2131296631;

  public static final int ID_7F09022B = 2131296811;

  public static final int ID_7F0902EA = 2131297002;

  public static final int ID_7F09017E = 2131296638;

  public static final int ID_7F09022C = 2131296812;

  public static final int ID_7F090301 = 2131297025;

  public static final int ID_7F09017F = 2131296639;

  public static final int ID_7F090234 = 2131296820;

  public static final int ID_7F090302 = 2131297026;

  public static final int ID_7F090180 = 2131296640;

  public static final int ID_7F090235 = 2131296821;

  public static final int ID_7F090303 = 2131297027;

  public static final int ID_7F090181 = 2131296641;

  public static final int ID_7F090237 = 2131296823;

  public static final int ID_7F090304 = 2131297028;

  public static final int ID_7F090182 = 2131296642;

  public static final int ID_7F090238 = 2131296824;

  public static final int ID_7F090308 = 2131297032;

  public static final int ID_7F090183 = 2131296643;

  public static final int ID_7F09023A = 2131296826;

  public static final int ID_7F090309 = 2131297033;

  public static final int ID_7F090184 = 2131296644;

  public static final int ID_7F09024A = 2131296842;

  public static final int ID_7F09030A = 2131297034;

  public static final int ID_7F090185 = 2131296645;

  public static final int ID_7F09024D = 2131296845;

  public static final int ID_7F09030B = 2131297035;

  public static final int ID_7F090186 = 2131296646;

  public static final int ID_7F090260 = 2131296864;

  public static final int ID_7F09030C = 2131297036;

  public static final int ID_7F090187 = 2131296647;

  public static final int ID_7F090261 = 2131296865;

  public static final int ID_7F09030D = 2131297037;

  public static final int ID_7F0901A7 = 2131296679;

  public static final int ID_7F090264 = 2131296868;

  /**
   * Ends the third run, which started at 2131296942 in ID_7F0902AE and stops here at 2131297040;
   * 26 groups of three make up this first part.
   */
  public static final int ID_7F09030F = 2131297039;

  public static final int ID_7F0901A8 = 2131296680;

  public static final int ID_7F090265 = 2131296869;

  public static final int ID_7F090310 = 2131297040;

  /**
   * The smallest literal, 2131296323; the largest is ID_7F090350 at 2131297104, so all 182 values
   * fit within a span of 781. From here the list switches to 26 groups of four, one value from
   * each of four ascending runs, such as 2131296323, 2131296681, 2131296872 and 2131297041 in this
   * first group.
   */
  public static final int ID_7F090043 = 2131296323;

  public static final int ID_7F0901A9 = 2131296681;

  public static final int ID_7F090268 = 2131296872;

  public static final int ID_7F090311 = 2131297041;

  public static final int ID_7F0900E8 = 2131296488;

  public static final int ID_7F0901AB = 2131296683;

  public static final int ID_7F09026B = 2131296875;

  public static final int ID_7F090312 = 2131297042;

  public static final int ID_7F0900E9 = 2131296489;

  public static final int ID_7F0901AD = 2131296685;

  public static final int ID_7F09026C = 2131296876;

  public static final int ID_7F090313 = 2131297043;

  public static final int ID_7F0900EA = 2131296490;

  public static final int ID_7F0901AE = 2131296686;

  public static final int ID_7F090274 = 2131296884;

  public static final int ID_7F090315 = 2131297045;

  public static final int ID_7F0900FA = 2131296506;

  public static final int ID_7F0901AF = 2131296687;

  public static final int ID_7F090275 = 2131296885;

  public static final int ID_7F090316 = 2131297046;

  public static final int ID_7F0900FB = 2131296507;

  public static final int ID_7F0901C3 = 2131296707;

  public static final int ID_7F090277 = 2131296887;

  public static final int ID_7F090317 = 2131297047;

  public static final int ID_7F0900FC = 2131296508;

  public static final int ID_7F0901C8 = 2131296712;

  public static final int ID_7F090279 = 2131296889;

  public static final int ID_7F090318 = 2131297048;

  public static final int ID_7F0900FD = 2131296509;

  public static final int ID_7F0901C9 = 2131296713;

  public static final int ID_7F09027A = 2131296890;

  public static final int ID_7F090319 = 2131297049;

  public static final int ID_7F0900FE = 2131296510;

  public static final int ID_7F0901CA = 2131296714;

  public static final int ID_7F09027B = 2131296891;

  public static final int ID_7F09031A = 2131297050;

  public static final int ID_7F090100 = 2131296512;

  public static final int ID_7F0901CB = 2131296715;

  public static final int ID_7F09027C = 2131296892;

  public static final int ID_7F09031D = 2131297053;

  /**
   * Runs still rise but not always by one: the first run goes 2131296512, then 2131296535 here,
   * then 2131296538 in the next group.
   */
  public static final int ID_7F090117 = 2131296535;

  public static final int ID_7F0901CC = 2131296716;

  public static final int ID_7F09027D = 2131296893;

  public static final int ID_7F090323 = 2131297059;

  public static final int ID_7F09011A = 2131296538;

  public static final int ID_7F0901CE = 2131296718;

  public static final int ID_7F09027F = 2131296895;

  public static final int ID_7F09032C = 2131297068;

  public static final int ID_7F090129 = 2131296553;

  public static final int ID_7F0901D5 = 2131296725;

  public static final int ID_7F090282 = 2131296898;

  public static final int ID_7F09032D = 2131297069;

  public static final int ID_7F09012D = 2131296557;

  public static final int ID_7F0901D7 = 2131296727;

  public static final int ID_7F090291 = 2131296913;

  public static final int ID_7F09032E = 2131297070;

  public static final int ID_7F090133 = 2131296563;

  public static final int ID_7F0901D8 = 2131296728;

  public static final int ID_7F0902A1 = 2131296929;

  public static final int ID_7F09032F = 2131297071;

  public static final int ID_7F090145 = 2131296581;

  public static final int ID_7F0901DA = 2131296730;

  public static final int ID_7F0902A2 = 2131296930;

  public static final int ID_7F090331 = 2131297073;

  public static final int ID_7F090146 = 2131296582;

  public static final int ID_7F0901DC = 2131296732;

  public static final int ID_7F0902A3 = 2131296931;

  public static final int ID_7F090332 = 2131297074;

  public static final int ID_7F090147 = 2131296583;

  public static final int ID_7F0901DD = 2131296733;

  public static final int ID_7F0902A4 = 2131296932;

  public static final int ID_7F090333 = 2131297075;

  public static final int ID_7F090148 = 2131296584;

  /**
   * Checking whether a value exists means scanning all four runs; 2131296734 is here in the second
   * run, while 2131296733 sits four constants earlier in the same run.
   */
  public static final int ID_7F0901DE = 2131296734;

  public static final int ID_7F0902A5 = 2131296933;

  public static final int ID_7F090334 = 2131297076;

  public static final int ID_7F09014B = 2131296587;

  public static final int ID_7F0901DF = 2131296735;

  public static final int ID_7F0902A6 = 2131296934;

  public static final int ID_7F090338 = 2131297080;

  public static final int ID_7F09014D = 2131296589;

  public static final int ID_7F0901E0 = 2131296736;

  public static final int ID_7F0902A7 = 2131296935;

  public static final int ID_7F09033A = 2131297082;

  public static final int ID_7F09014E = 2131296590;

  public static final int ID_7F0901E3 = 2131296739;

  public static final int ID_7F0902A8 = 2131296936;

  public static final int ID_7F09033B = 2131297083;

  public static final int ID_7F09014F = 2131296591;

  public static final int ID_7F0901E4 = 2131296740;

  public static final int ID_7F0902A9 = 2131296937;

  public static final int ID_7F09034D = 2131297101;

  public static final int ID_7F090150 = 2131296592;

  public static final int ID_7F0901E5 = 2131296741;

  public static final int ID_7F0902AA = 2131296938;

  public static final int ID_7F09034E = 2131297102;

  public static final int ID_7F090151 = 2131296593;

  public static final int ID_7F0901E8 = 2131296744;

  public static final int ID_7F0902AB = 2131296939;

  public static final int ID_7F09034F = 2131297103;

  /**
   * Holds 2131296599, one below the 2131296600 in ID_7F090158 at the top of the list, so the first
   * run of this four-wide part leads straight into the first run of the three-wide part.
   */
  public static final int ID_7F090157 = 2131296599;

  public static final int ID_7F0901E9 = 2131296745;

  public static final int ID_7F0902AC = 2131296940;

  /**
   * The last and largest literal, 2131297104; a new literal may go anywhere in the list without
   * changing any value or lookup.
   */
  public static final int ID_7F090350 = 2131297104;

  // The view ids that the screens look up by name
  public static final int availableItemsLabel = R.id.availableItemsLabel;
  /**
   * Each constant copies the R.id field of the same name, so renaming or removing an id in the
   * layout resources stops the matching line from compiling instead of leaving a stale number
   * behind.
   */
  public static final int backButton = R.id.backButton;
  public static final int buyContent = R.id.buyContent;
  public static final int buyItemButton = R.id.buyItemButton;
  public static final int buyResultIcon = R.id.buyResultIcon;
  public static final int buyResultText = R.id.buyResultText;
  public static final int calendarIcon = R.id.calendarIcon;
  public static final int cancelButton = R.id.cancelButton;
  public static final int clearButton = R.id.clearButton;
  public static final int clearTradeUrlButton = R.id.clearTradeUrlButton;
  public static final int clipboardIcon = R.id.clipboardIcon;
  public static final int copyCodeLayout = R.id.copyCodeLayout;
  public static final int date = R.id.date;
  public static final int earningValue = R.id.earningValue;
  public static final int endsOnText = R.id.endsOnText;
  public static final int entryBet = R.id.entryBet;
  public static final int facebookIcon = R.id.facebookIcon;
  public static final int filterApplyButton = R.id.filterApplyButton;
  public static final int filterButton = R.id.filterButton;
  public static final int filterClearButton = R.id.filterClearButton;
  public static final int filterEditText = R.id.filterEditText;
  /**
   * The game filter choices and the sort choices below share prefixes, so the sorted order keeps
   * each set of choices together next to the other filter ids.
   */
  public static final int filterGameAll = R.id.filterGameAll;
  public static final int filterGameCsgo = R.id.filterGameCsgo;
  public static final int filterGamePubg = R.id.filterGamePubg;
  public static final int filterSortDate = R.id.filterSortDate;
  public static final int filterSortName = R.id.filterSortName;
  public static final int filterSortPrice = R.id.filterSortPrice;
  public static final int gameButton = R.id.gameButton;
  public static final int gameDescription = R.id.gameDescription;
  public static final int gameName = R.id.gameName;
  public static final int gameWhenEnds = R.id.gameWhenEnds;
  public static final int giveawayStateButton = R.id.giveawayStateButton;
  public static final int giveawaysContainer = R.id.giveawaysContainer;
  public static final int giveawaysScrollView = R.id.giveawaysScrollView;
  public static final int invitationPoints = R.id.invitationPoints;
  public static final int inviteCode = R.id.inviteCode;
  public static final int inviteCodeEditText = R.id.inviteCodeEditText;
  public static final int itemCostContent = R.id.itemCostContent;
  public static final int itemDeal = R.id.itemDeal;
  public static final int itemExterior = R.id.itemExterior;
  public static final int itemGame = R.id.itemGame;
  public static final int itemGetButton = R.id.itemGetButton;
  public static final int itemIcon = R.id.itemIcon;
  public static final int itemImage = R.id.itemImage;
  public static final int itemLabel = R.id.itemLabel;
  public static final int itemLockDate = R.id.itemLockDate;
  public static final int itemName = R.id.itemName;
  public static final int itemParticipants = R.id.itemParticipants;
  public static final int itemPointsIcon = R.id.itemPointsIcon;
  public static final int itemTitle = R.id.itemTitle;
  public static final int itemTradableLockContent = R.id.itemTradableLockContent;
  public static final int itemValue = R.id.itemValue;
  public static final int itemValueIcon = R.id.itemValueIcon;
  public static final int itemsFragmentRecyclerView = R.id.itemsFragmentRecyclerView;
  public static final int itemsScrollView = R.id.itemsScrollView;
  public static final int lastUsersTransactionsRecyclerView = R.id.lastUsersTransactionsRecyclerView;
  public static final int lastWithdrawnItemsLayout = R.id.lastWithdrawnItemsLayout;
  /**
   * Constant names repeat the resource id exactly, including underscore styles like this one,
   * because the right-hand side must name an existing R.id field.
   */
  public static final int level_down_header = R.id.level_down_header;
  public static final int listView = R.id.listView;
  public static final int loadBar = R.id.loadBar;
  public static final int myGamesRecyclerView = R.id.myGamesRecyclerView;
  public static final int nativeBannerView = R.id.nativeBannerView;
  public static final int navigationUp = R.id.navigationUp;
  public static final int participantsText = R.id.participantsText;
  public static final int pointsIcon = R.id.pointsIcon;
  public static final int pointsToWin = R.id.pointsToWin;
  public static final int privacyPolicy = R.id.privacyPolicy;
  public static final int progressBar = R.id.progressBar;
  public static final int progressContent = R.id.progressContent;
  public static final int randomWinnerGamesRecyclerView = R.id.randomWinnerGamesRecyclerView;
  public static final int randomWinnerPointsIcon = R.id.randomWinnerPointsIcon;
  /**
   * The list is sorted by character code, so capitals come before underscores:
   * randomWinnerPointsIcon comes before random_winner_recyclerview, and a new id belongs at its
   * sorted place to keep that order.
   */
  public static final int random_winner_recyclerview = R.id.random_winner_recyclerview;
  public static final int random_winner_winner_name = R.id.random_winner_winner_name;
  public static final int random_winner_winner_section = R.id.random_winner_winner_section;
  public static final int refreshUi = R.id.refreshUi;
  public static final int registerButton = R.id.registerButton;
  public static final int resultContent = R.id.resultContent;
  public static final int rw_ic_points_amount = R.id.rw_ic_points_amount;
  public static final int rw_participations_info = R.id.rw_participations_info;
  public static final int rw_winner_image = R.id.rw_winner_image;
  public static final int shareFacebookLayout = R.id.shareFacebookLayout;
  public static final int showAllGiveaways = R.id.showAllGiveaways;
  public static final int signInButton = R.id.signInButton;
  public static final int signInContent = R.id.signInContent;
  public static final int swipeToRefresh = R.id.swipeToRefresh;
  public static final int takePartInButton = R.id.takePartInButton;
  public static final int termsAndConditions = R.id.termsAndConditions;
  public static final int topBanner = R.id.topBanner;
  public static final int topEarnersTitle = R.id.topEarnersTitle;
  public static final int topEarnersTodayRecyclerView = R.id.topEarnersTodayRecyclerView;
  public static final int topEarnersWeeklyRecyclerView = R.id.topEarnersWeeklyRecyclerView;
  public static final int tradeUrlEditText = R.id.tradeUrlEditText;
  public static final int trophyIcon = R.id.trophyIcon;
  public static final int userIcon = R.id.userIcon;
  public static final int userImage = R.id.userImage;
  public static final int userName = R.id.userName;
  public static final int userPlace = R.id.userPlace;
  public static final int usersIcon = R.id.usersIcon;
  public static final int viewModeButton = R.id.viewModeButton;
  /**
   * The last of the 100 copied ids; as with the literals, their order has no effect on the values
   * they hold.
   */
  public static final int winChance = R.id.winChance;
}
