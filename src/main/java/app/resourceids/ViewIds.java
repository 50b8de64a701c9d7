package app.resourceids;

import lib.sdk.core.R;

// Each constant is named after the hexadecimal form of the view id it holds.
public final class ViewIds
{
    /**
     * None of these fields is a compile-time constant, because each gets its value in the static
     * block below rather than in its declaration. Other classes therefore read them at run time
     * instead of inlining them. They cannot serve as case labels in a switch, so code that picks
     * an action by view id has to compare them in an if/else chain. If a value here ever changes,
     * its name has to be changed with it, or the name no longer matches the number it holds.
     */
    public static final int id7f09006f;
    public static final int id7f0900ad;
    public static final int id7f090111;
    public static final int id7f090249;
    public static final int id7f090070;
    public static final int id7f0900ae;
    public static final int id7f090112;
    public static final int id7f09024f;
    public static final int id7f090071;
    public static final int id7f0900af;
    public static final int id7f090113;
    public static final int id7f090250;
    public static final int id7f090072;
    public static final int id7f0900b0;
    public static final int id7f09011c;
    public static final int id7f090251;
    public static final int id7f090073;
    public static final int id7f0900b1;
    public static final int id7f090162;
    public static final int id7f090252;
    public static final int id7f090074;
    public static final int id7f0900b2;
    public static final int id7f090163;
    public static final int id7f090253;
    public static final int id7f090075;
    public static final int id7f0900b3;
    public static final int id7f09018e;
    public static final int id7f090254;
    public static final int id7f090076;
    public static final int id7f0900b4;
    public static final int id7f090190;
    public static final int id7f090255;
    public static final int id7f090077;
    public static final int id7f0900b5;
    public static final int id7f090192;
    public static final int id7f090266;
    public static final int id7f090078;
    public static final int id7f0900b6;
    public static final int id7f090193;
    public static final int id7f090267;
    public static final int id7f090079;
    public static final int id7f0900b8;
    public static final int id7f090196;
    public static final int id7f090281;
    public static final int id7f09007a;
    public static final int id7f0900b9;
    public static final int id7f090197;
    public static final int id7f090284;
    public static final int id7f09007b;
    public static final int id7f0900ba;
    public static final int id7f090198;
    public static final int id7f0902cf;
    public static final int id7f09007d;
    public static final int id7f0900bb;
    public static final int id7f090199;
    public static final int id7f0902d8;
    public static final int id7f09007e;
    public static final int id7f0900bc;
    public static final int id7f09019a;
    public static final int id7f0902d9;
    public static final int id7f09007f;
    public static final int id7f0900bd;
    public static final int id7f09019b;
    public static final int id7f0902da;
    public static final int id7f090080;
    public static final int id7f0900be;
    public static final int id7f09019c;
    public static final int id7f0902db;
    public static final int id7f090082;
    public static final int id7f0900bf;
    public static final int id7f09019d;
    public static final int id7f0902dc;
    public static final int id7f090083;
    public static final int id7f0900c0;
    public static final int id7f09019e;
    public static final int id7f09033e;
    public static final int id7f090084;
    public static final int id7f0900c1;
    public static final int id7f09019f;
    public static final int id7f09033f;
    public static final int id7f090085;
    public static final int id7f0900c2;
    public static final int id7f0901a0;
    public static final int id7f090340;
    public static final int id7f090086;
    public static final int id7f0900c6;
    public static final int id7f0901a1;
    public static final int id7f090341;
    public static final int id7f090087;
    public static final int id7f0900c7;
    public static final int id7f0901a2;
    /**
     * This declares the largest id in the class, 0x7f090342. The declarations are not in numeric
     * order, so the smallest and largest values sit in the middle of the list rather than at its
     * ends.
     */
    public static final int id7f090342;
    public static final int id7f090088;
    public static final int id7f0900c8;
    public static final int id7f0901a3;
    public static final int id7f090089;
    public static final int id7f0900c9;
    public static final int id7f0901a4;
    public static final int id7f09008a;
    public static final int id7f0900cc;
    public static final int id7f0901a5;
    /**
     * This declares the smallest id in the class, 0x7f09003d. Every value lies between this and
     * 0x7f090342, and all of them share the upper half 0x7f09.
     */
    public static final int id7f09003d;
    public static final int id7f09008c;
    public static final int id7f0900cd;
    public static final int id7f0901a6;
    public static final int id7f09003e;
    public static final int id7f09008d;
    public static final int id7f0900cf;
    public static final int id7f0901b3;
    public static final int id7f090048;
    public static final int id7f09008f;
    public static final int id7f0900d0;
    public static final int id7f0901b4;
    public static final int id7f090049;
    public static final int id7f090091;
    public static final int id7f0900d1;
    public static final int id7f0901bf;
    public static final int id7f09004a;
    public static final int id7f090092;
    public static final int id7f0900d2;
    public static final int id7f0901c0;
    public static final int id7f09004d;
    public static final int id7f090093;
    public static final int id7f0900d4;
    public static final int id7f0901c1;
    public static final int id7f09004e;
    public static final int id7f090096;
    public static final int id7f0900d6;
    public static final int id7f090214;
    public static final int id7f09004f;
    public static final int id7f090097;
    public static final int id7f0900d7;
    public static final int id7f090215;
    public static final int id7f090050;
    public static final int id7f090098;
    public static final int id7f0900d8;
    public static final int id7f090217;
    public static final int id7f090051;
    public static final int id7f090099;
    public static final int id7f0900d9;
    public static final int id7f090218;
    public static final int id7f090052;
    public static final int id7f09009a;
    public static final int id7f0900db;
    public static final int id7f090219;
    public static final int id7f090053;
    public static final int id7f09009b;
    public static final int id7f0900dc;
    public static final int id7f09021e;
    public static final int id7f090060;
    public static final int id7f09009c;
    public static final int id7f0900dd;
    public static final int id7f09021f;
    public static final int id7f090061;
    public static final int id7f09009d;
    public static final int id7f0900de;
    public static final int id7f090220;
    public static final int id7f090062;
    public static final int id7f09009e;
    public static final int id7f0900e2;
    public static final int id7f090221;
    public static final int id7f090063;
    public static final int id7f09009f;
    public static final int id7f0900e3;
    public static final int id7f090222;
    public static final int id7f090064;
    public static final int id7f0900a0;
    public static final int id7f0900e4;
    public static final int id7f090223;
    public static final int id7f090065;
    public static final int id7f0900a1;
    public static final int id7f090108;
    public static final int id7f090225;
    public static final int id7f090066;
    public static final int id7f0900a2;
    public static final int id7f090109;
    public static final int id7f090229;
    public static final int id7f090067;
    public static final int id7f0900a3;
    public static final int id7f09010a;
    public static final int id7f090230;
    public static final int id7f090068;
    public static final int id7f0900a4;
    public static final int id7f09010b;
    public static final int id7f090243;
    public static final int id7f090069;
    public static final int id7f0900a6;
    public static final int id7f09010c;
    public static final int id7f090244;
    public static final int id7f09006a;
    public static final int id7f0900a8;
    public static final int id7f09010d;
    public static final int id7f090245;
    public static final int id7f09006b;
    public static final int id7f0900a9;
    public static final int id7f09010e;
    public static final int id7f090246;
    public static final int id7f09006c;
    public static final int id7f0900aa;
    public static final int id7f09010f;
    public static final int id7f090247;
    public static final int id7f09006d;
    public static final int id7f0900ab;
    public static final int id7f090110;
    public static final int id7f090248;

    // The views of the SDK's screens, by name, from the generated R.
    public static final int actionNextButton = R.id.actionNextButton;
    public static final int countryQuestionLabel = R.id.countryQuestionLabel;
    public static final int countryBackButton = R.id.countryBackButton;
    public static final int countryInput = R.id.countryInput;
    public static final int countryNextButton = R.id.countryNextButton;
    public static final int employmentQuestionLabel = R.id.employmentQuestionLabel;
    public static final int employmentQuestionText = R.id.employmentQuestionText;
    public static final int employmentNextButton = R.id.employmentNextButton;
    public static final int employmentBackButton = R.id.employmentBackButton;
    public static final int employmentPickButton = R.id.employmentPickButton;
    public static final int ethnicityQuestionLabel = R.id.ethnicityQuestionLabel;
    public static final int ethnicityQuestionText = R.id.ethnicityQuestionText;
    public static final int ethnicityNextButton = R.id.ethnicityNextButton;
    public static final int ethnicityBackButton = R.id.ethnicityBackButton;
    public static final int ethnicityPickButton = R.id.ethnicityPickButton;
    public static final int faqList = R.id.faqList;
    public static final int multipleChoiceQuestionLabel = R.id.multipleChoiceQuestionLabel;
    public static final int multipleChoiceNextButton = R.id.multipleChoiceNextButton;
    public static final int multipleChoiceBackButton = R.id.multipleChoiceBackButton;
    public static final int multipleChoiceContainer = R.id.multipleChoiceContainer;
    public static final int multipleChoiceCheckBox1 = R.id.multipleChoiceCheckBox1;
    public static final int multipleChoiceCheckBox2 = R.id.multipleChoiceCheckBox2;
    public static final int multipleChoiceCheckBox3 = R.id.multipleChoiceCheckBox3;
    public static final int multipleChoiceCheckBox7 = R.id.multipleChoiceCheckBox7;

    /**
     * Java requires each blank static final field to be assigned exactly once in this block.
     * Deleting an assignment, or adding a second one for the same field, fails compilation. No
     * statement reads another field, so the order of the assignments does not affect any value.
     */
    static
    {
        // This is a worked example of the naming rule. 0x7f090000 is 2131296256 and 0x6f is 111,
        // so id7f09006f holds 2131296256 + 111 = 2131296367. Any value here can be checked the
        // same way by adding the low four hex digits of the name to 2131296256.
        id7f09006f = 2131296367;
        id7f0900ad = 2131296429;
        id7f090111 = 2131296529;
        id7f090249 = 2131296841;
        id7f090070 = 2131296368;
        id7f0900ae = 2131296430;
        id7f090112 = 2131296530;
        id7f09024f = 2131296847;
        id7f090071 = 2131296369;
        id7f0900af = 2131296431;
        id7f090113 = 2131296531;
        id7f090250 = 2131296848;
        id7f090072 = 2131296370;
        id7f0900b0 = 2131296432;
        id7f09011c = 2131296540;
        id7f090251 = 2131296849;
        id7f090073 = 2131296371;
        id7f0900b1 = 2131296433;
        id7f090162 = 2131296610;
        id7f090252 = 2131296850;
        id7f090074 = 2131296372;
        id7f0900b2 = 2131296434;
        id7f090163 = 2131296611;
        id7f090253 = 2131296851;
        id7f090075 = 2131296373;
        id7f0900b3 = 2131296435;
        id7f09018e = 2131296654;
        id7f090254 = 2131296852;
        id7f090076 = 2131296374;
        id7f0900b4 = 2131296436;
        id7f090190 = 2131296656;
        id7f090255 = 2131296853;
        id7f090077 = 2131296375;
        id7f0900b5 = 2131296437;
        id7f090192 = 2131296658;
        id7f090266 = 2131296870;
        id7f090078 = 2131296376;
        id7f0900b6 = 2131296438;
        id7f090193 = 2131296659;
        id7f090267 = 2131296871;
        id7f090079 = 2131296377;
        id7f0900b8 = 2131296440;
        id7f090196 = 2131296662;
        // 0x281 is 641, so this field holds 2131296256 + 641 = 2131296897. When a field is added,
        // take its name from the hexadecimal form of its value so that the naming rule keeps
        // holding.
        id7f090281 = 2131296897;
        id7f09007a = 2131296378;
        id7f0900b9 = 2131296441;
        id7f090197 = 2131296663;
        id7f090284 = 2131296900;
        id7f09007b = 2131296379;
        id7f0900ba = 2131296442;
        id7f090198 = 2131296664;
        id7f0902cf = 2131296975;
        // Not every entry number has a field. 0x7c, between id7f09007b and id7f09007d, is skipped,
        // so the values are not a contiguous run and cannot be found by counting from the first
        // one.
        id7f09007d = 2131296381;
        id7f0900bb = 2131296443;
        id7f090199 = 2131296665;
        id7f0902d8 = 2131296984;
        id7f09007e = 2131296382;
        id7f0900bc = 2131296444;
        id7f09019a = 2131296666;
        id7f0902d9 = 2131296985;
        id7f09007f = 2131296383;
        id7f0900bd = 2131296445;
        id7f09019b = 2131296667;
        id7f0902da = 2131296986;
        id7f090080 = 2131296384;
        id7f0900be = 2131296446;
        id7f09019c = 2131296668;
        id7f0902db = 2131296987;
        id7f090082 = 2131296386;
        id7f0900bf = 2131296447;
        id7f09019d = 2131296669;
        id7f0902dc = 2131296988;
        id7f090083 = 2131296387;
        id7f0900c0 = 2131296448;
        id7f09019e = 2131296670;
        id7f09033e = 2131297086;
        id7f090084 = 2131296388;
        id7f0900c1 = 2131296449;
        id7f09019f = 2131296671;
        id7f09033f = 2131297087;
        id7f090085 = 2131296389;
        id7f0900c2 = 2131296450;
        id7f0901a0 = 2131296672;
        id7f090340 = 2131297088;
        id7f090086 = 2131296390;
        id7f0900c6 = 2131296454;
        id7f0901a1 = 2131296673;
        id7f090341 = 2131297089;
        id7f090087 = 2131296391;
        id7f0900c7 = 2131296455;
        id7f0901a2 = 2131296674;
        // 0x342 is 834, so this field holds 2131297090, the highest value assigned here. The span
        // from the lowest value is 774 numbers, but the class has only 205 fields, so many numbers
        // in the span have no field.
        id7f090342 = 2131297090;
        id7f090088 = 2131296392;
        id7f0900c8 = 2131296456;
        id7f0901a3 = 2131296675;
        id7f090089 = 2131296393;
        id7f0900c9 = 2131296457;
        id7f0901a4 = 2131296676;
        id7f09008a = 2131296394;
        id7f0900cc = 2131296460;
        id7f0901a5 = 2131296677;
        // 0x3d is 61, so this field holds 2131296256 + 61 = 2131296317, the lowest value assigned
        // in this block.
        id7f09003d = 2131296317;
        id7f09008c = 2131296396;
        id7f0900cd = 2131296461;
        id7f0901a6 = 2131296678;
        id7f09003e = 2131296318;
        id7f09008d = 2131296397;
        id7f0900cf = 2131296463;
        id7f0901b3 = 2131296691;
        id7f090048 = 2131296328;
        id7f09008f = 2131296399;
        id7f0900d0 = 2131296464;
        id7f0901b4 = 2131296692;
        id7f090049 = 2131296329;
        id7f090091 = 2131296401;
        id7f0900d1 = 2131296465;
        id7f0901bf = 2131296703;
        id7f09004a = 2131296330;
        id7f090092 = 2131296402;
        id7f0900d2 = 2131296466;
        id7f0901c0 = 2131296704;
        id7f09004d = 2131296333;
        id7f090093 = 2131296403;
        id7f0900d4 = 2131296468;
        id7f0901c1 = 2131296705;
        id7f09004e = 2131296334;
        id7f090096 = 2131296406;
        id7f0900d6 = 2131296470;
        id7f090214 = 2131296788;
        id7f09004f = 2131296335;
        id7f090097 = 2131296407;
        id7f0900d7 = 2131296471;
        id7f090215 = 2131296789;
        id7f090050 = 2131296336;
        id7f090098 = 2131296408;
        id7f0900d8 = 2131296472;
        id7f090217 = 2131296791;
        id7f090051 = 2131296337;
        id7f090099 = 2131296409;
        id7f0900d9 = 2131296473;
        id7f090218 = 2131296792;
        id7f090052 = 2131296338;
        id7f09009a = 2131296410;
        id7f0900db = 2131296475;
        id7f090219 = 2131296793;
        id7f090053 = 2131296339;
        id7f09009b = 2131296411;
        id7f0900dc = 2131296476;
        id7f09021e = 2131296798;
        id7f090060 = 2131296352;
        id7f09009c = 2131296412;
        id7f0900dd = 2131296477;
        id7f09021f = 2131296799;
        id7f090061 = 2131296353;
        id7f09009d = 2131296413;
        id7f0900de = 2131296478;
        id7f090220 = 2131296800;
        id7f090062 = 2131296354;
        id7f09009e = 2131296414;
        // 0xe2 is 226, giving 2131296482. 0xdf, 0xe0 and 0xe1 have no field, so the run breaks
        // just before this value.
        id7f0900e2 = 2131296482;
        id7f090221 = 2131296801;
        id7f090063 = 2131296355;
        id7f09009f = 2131296415;
        id7f0900e3 = 2131296483;
        id7f090222 = 2131296802;
        id7f090064 = 2131296356;
        id7f0900a0 = 2131296416;
        id7f0900e4 = 2131296484;
        id7f090223 = 2131296803;
        id7f090065 = 2131296357;
        id7f0900a1 = 2131296417;
        id7f090108 = 2131296520;
        id7f090225 = 2131296805;
        id7f090066 = 2131296358;
        id7f0900a2 = 2131296418;
        id7f090109 = 2131296521;
        id7f090229 = 2131296809;
        id7f090067 = 2131296359;
        id7f0900a3 = 2131296419;
        id7f09010a = 2131296522;
        id7f090230 = 2131296816;
        id7f090068 = 2131296360;
        id7f0900a4 = 2131296420;
        id7f09010b = 2131296523;
        id7f090243 = 2131296835;
        id7f090069 = 2131296361;
        id7f0900a6 = 2131296422;
        id7f09010c = 2131296524;
        id7f090244 = 2131296836;
        id7f09006a = 2131296362;
        id7f0900a8 = 2131296424;
        id7f09010d = 2131296525;
        id7f090245 = 2131296837;
        id7f09006b = 2131296363;
        id7f0900a9 = 2131296425;
        id7f09010e = 2131296526;
        id7f090246 = 2131296838;
        id7f09006c = 2131296364;
        id7f0900aa = 2131296426;
        id7f09010f = 2131296527;
        id7f090247 = 2131296839;
        id7f09006d = 2131296365;
        id7f0900ab = 2131296427;
        id7f090110 = 2131296528;
        id7f090248 = 2131296840;
    }
}
