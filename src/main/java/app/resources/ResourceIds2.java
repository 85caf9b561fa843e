package app.resources;

public final class ResourceIds2 {
  /**
   * Resource ID #0x7f120038
   */
  public static final int resourceId2131886136 = 2131886136;

  /**
   * Resource ID #0x7f1200fb
   */
  public static final int resourceId2131886331 = 2131886331;

  /**
   * Resource ID #0x7f12018a
   */
  public static final int resourceId2131886474 = 2131886474;

  /**
   * Resource ID #0x7f1201f2
   */
  public static final int resourceId2131886578 = 2131886578;

  /**
   * Resource ID #0x7f12026b
   */
  public static final int resourceId2131886699 = 2131886699;

  /**
   * Resource ID #0x7f1202c2
   */
  public static final int resourceId2131886786 = 2131886786;

  /**
   * Resource ID #0x7f120334
   */
  public static final int resourceId2131886900 = 2131886900;

  /**
   * Resource ID #0x7f120039
   */
  public static final int resourceId2131886137 = 2131886137;

  /**
   * Resource ID #0x7f1200fd
   */
  public static final int resourceId2131886333 = 2131886333;

  /**
   * Resource ID #0x7f12018d
   */
  public static final int resourceId2131886477 = 2131886477;

  /**
   * Resource ID #0x7f1201f4
   */
  public static final int resourceId2131886580 = 2131886580;

  /**
   * Resource ID #0x7f12026c
   */
  public static final int resourceId2131886700 = 2131886700;

  /**
   * Resource ID #0x7f1202c3
   */
  public static final int resourceId2131886787 = 2131886787;

  /**
   * Resource ID #0x7f120335
   */
  public static final int resourceId2131886901 = 2131886901;

  /**
   * Resource ID #0x7f12003a
   */
  public static final int resourceId2131886138 = 2131886138;

  /**
   * Resource ID #0x7f1200fe
   */
  public static final int resourceId2131886334 = 2131886334;

  /**
   * Resource ID #0x7f120190
   */
  public static final int resourceId2131886480 = 2131886480;

  /**
   * Resource ID #0x7f1201f5
   */
  public static final int resourceId2131886581 = 2131886581;

  /**
   * Resource ID #0x7f12026d
   */
  public static final int resourceId2131886701 = 2131886701;

  /**
   * Resource ID #0x7f1202c4
   */
  public static final int resourceId2131886788 = 2131886788;

  /**
   * Resource ID #0x7f120337
   */
  public static final int resourceId2131886903 = 2131886903;

  /**
   * Resource ID #0x7f12003e
   */
  public static final int resourceId2131886142 = 2131886142;

  /**
   * Resource ID #0x7f120100
   */
  public static final int resourceId2131886336 = 2131886336;

  /**
   * Resource ID #0x7f120191
   */
  public static final int resourceId2131886481 = 2131886481;

  /**
   * Resource ID #0x7f1201f6
   */
  public static final int resourceId2131886582 = 2131886582;

  /**
   * Resource ID #0x7f12026e
   */
  public static final int resourceId2131886702 = 2131886702;

  /**
   * Resource ID #0x7f1202c5
   */
  public static final int resourceId2131886789 = 2131886789;

  /**
   * Resource ID #0x7f12033d
   */
  public static final int resourceId2131886909 = 2131886909;

  /**
   * Resource ID #0x7f120075
   */
  public static final int resourceId2131886197 = 2131886197;

  /**
   * Resource ID #0x7f120102
   */
  public static final int resourceId2131886338 = 2131886338;

  /**
   * Resource ID #0x7f120192
   */
  public static final int resourceId2131886482 = 2131886482;

  /**
   * Resource ID #0x7f1201f8
   */
  public static final int resourceId2131886584 = 2131886584;

  /**
   * Resource ID #0x7f12026f
   */
  public static final int resourceId2131886703 = 2131886703;

  /**
   * Resource ID #0x7f1202cb
   */
  public static final int resourceId2131886795 = 2131886795;

  /**
   * Resource ID #0x7f120340
   */
  public static final int resourceId2131886912 = 2131886912;

  /**
   * Resource ID #0x7f12007b
   */
  public static final int resourceId2131886203 = 2131886203;

  /**
   * Resource ID #0x7f120103
   */
  public static final int resourceId2131886339 = 2131886339;

  /**
   * Resource ID #0x7f120196
   */
  public static final int resourceId2131886486 = 2131886486;

  /**
   * Resource ID #0x7f1201f9
   */
  public static final int resourceId2131886585 = 2131886585;

  /**
   * Resource ID #0x7f120271
   */
  public static final int resourceId2131886705 = 2131886705;

  /**
   * Resource ID #0x7f1202cc
   */
  public static final int resourceId2131886796 = 2131886796;

  /**
   * Resource ID #0x7f120345
   */
  public static final int resourceId2131886917 = 2131886917;

  /**
   * Resource ID #0x7f12007c
   */
  public static final int resourceId2131886204 = 2131886204;

  /**
   * Resource ID #0x7f120107
   */
  public static final int resourceId2131886343 = 2131886343;

  /**
   * Resource ID #0x7f120199
   */
  public static final int resourceId2131886489 = 2131886489;

  /**
   * Resource ID #0x7f1201fa
   */
  public static final int resourceId2131886586 = 2131886586;

  /**
   * Resource ID #0x7f12027e
   */
  public static final int resourceId2131886718 = 2131886718;

  /**
   * Resource ID #0x7f1202cd
   */
  public static final int resourceId2131886797 = 2131886797;

  /**
   * Resource ID #0x7f120346
   */
  public static final int resourceId2131886918 = 2131886918;

  /**
   * Resource ID #0x7f12007f
   */
  public static final int resourceId2131886207 = 2131886207;

  /**
   * Resource ID #0x7f120108
   */
  public static final int resourceId2131886344 = 2131886344;

  /**
   * Resource ID #0x7f12019a
   */
  public static final int resourceId2131886490 = 2131886490;

  /**
   * Resource ID #0x7f1201fb
   */
  public static final int resourceId2131886587 = 2131886587;

  /**
   * Resource ID #0x7f12027f
   */
  public static final int resourceId2131886719 = 2131886719;

  /**
   * Resource ID #0x7f1202ce
   */
  public static final int resourceId2131886798 = 2131886798;

  /**
   * Resource ID #0x7f12034a
   */
  public static final int resourceId2131886922 = 2131886922;

  /**
   * Resource ID #0x7f120081
   */
  public static final int resourceId2131886209 = 2131886209;

  /**
   * Resource ID #0x7f12010b
   */
  public static final int resourceId2131886347 = 2131886347;

  /**
   * Resource ID #0x7f12019b
   */
  public static final int resourceId2131886491 = 2131886491;

  /**
   * Resource ID #0x7f1201fc
   */
  public static final int resourceId2131886588 = 2131886588;

  /**
   * Resource ID #0x7f120281
   */
  public static final int resourceId2131886721 = 2131886721;

  /**
   * Resource ID #0x7f1202cf
   */
  public static final int resourceId2131886799 = 2131886799;

  /**
   * Resource ID #0x7f12034b
   */
  public static final int resourceId2131886923 = 2131886923;

  /**
   * Resource ID #0x7f120083
   */
  public static final int resourceId2131886211 = 2131886211;

  /**
   * Resource ID #0x7f12010f
   */
  public static final int resourceId2131886351 = 2131886351;

  /**
   * Resource ID #0x7f12019c
   */
  public static final int resourceId2131886492 = 2131886492;

  /**
   * Resource ID #0x7f1201fd
   */
  public static final int resourceId2131886589 = 2131886589;

  /**
   * Resource ID #0x7f120282
   */
  public static final int resourceId2131886722 = 2131886722;

  /**
   * Resource ID #0x7f1202d0
   */
  public static final int resourceId2131886800 = 2131886800;

  /**
   * Resource ID #0x7f12034f
   */
  public static final int resourceId2131886927 = 2131886927;

  /**
   * Resource ID #0x7f120084
   */
  public static final int resourceId2131886212 = 2131886212;

  /**
   * Resource ID #0x7f120110
   */
  public static final int resourceId2131886352 = 2131886352;

  /**
   * Resource ID #0x7f1201a1
   */
  public static final int resourceId2131886497 = 2131886497;

  /**
   * Resource ID #0x7f1201fe
   */
  public static final int resourceId2131886590 = 2131886590;

  /**
   * Resource ID #0x7f120283
   */
  public static final int resourceId2131886723 = 2131886723;

  /**
   * Resource ID #0x7f1202d1
   */
  public static final int resourceId2131886801 = 2131886801;

  /**
   * Resource ID #0x7f120355
   */
  public static final int resourceId2131886933 = 2131886933;

  /**
   * Resource ID #0x7f120086
   */
  public static final int resourceId2131886214 = 2131886214;

  /**
   * Resource ID #0x7f120111
   */
  public static final int resourceId2131886353 = 2131886353;

  /**
   * Resource ID #0x7f1201a2
   */
  public static final int resourceId2131886498 = 2131886498;

  /**
   * Resource ID #0x7f1201ff
   */
  public static final int resourceId2131886591 = 2131886591;

  /**
   * Resource ID #0x7f120284
   */
  public static final int resourceId2131886724 = 2131886724;

  /**
   * Resource ID #0x7f1202d2
   */
  public static final int resourceId2131886802 = 2131886802;

  /**
   * Resource ID #0x7f120356
   */
  public static final int resourceId2131886934 = 2131886934;

  /**
   * Resource ID #0x7f120089
   */
  public static final int resourceId2131886217 = 2131886217;

  /**
   * Resource ID #0x7f120112
   */
  public static final int resourceId2131886354 = 2131886354;

  /**
   * Resource ID #0x7f1201a8
   */
  public static final int resourceId2131886504 = 2131886504;

  /**
   * Resource ID #0x7f120200
   */
  public static final int resourceId2131886592 = 2131886592;

  /**
   * Resource ID #0x7f120285
   */
  public static final int resourceId2131886725 = 2131886725;

  /**
   * Resource ID #0x7f1202d4
   */
  public static final int resourceId2131886804 = 2131886804;

  /**
   * Resource ID #0x7f120357
   */
  public static final int resourceId2131886935 = 2131886935;

  /**
   * Resource ID #0x7f12008b
   */
  public static final int resourceId2131886219 = 2131886219;

  /**
   * Resource ID #0x7f120113
   */
  public static final int resourceId2131886355 = 2131886355;

  /**
   * Resource ID #0x7f1201a9
   */
  public static final int resourceId2131886505 = 2131886505;

  /**
   * Resource ID #0x7f120202
   */
  public static final int resourceId2131886594 = 2131886594;

  /**
   * Resource ID #0x7f120286
   */
  public static final int resourceId2131886726 = 2131886726;

  /**
   * Resource ID #0x7f1202d7
   */
  public static final int resourceId2131886807 = 2131886807;

  /**
   * Resource ID #0x7f12035d
   */
  public static final int resourceId2131886941 = 2131886941;

  /**
   * Resource ID #0x7f12008e
   */
  public static final int resourceId2131886222 = 2131886222;

  /**
   * Resource ID #0x7f120114
   */
  public static final int resourceId2131886356 = 2131886356;

  /**
   * Resource ID #0x7f1201aa
   */
  public static final int resourceId2131886506 = 2131886506;

  /**
   * Resource ID #0x7f120203
   */
  public static final int resourceId2131886595 = 2131886595;

  /**
   * Resource ID #0x7f120287
   */
  public static final int resourceId2131886727 = 2131886727;

  /**
   * Resource ID #0x7f1202d8
   */
  public static final int resourceId2131886808 = 2131886808;

  /**
   * Resource ID #0x7f120361
   */
  public static final int resourceId2131886945 = 2131886945;

  /**
   * Resource ID #0x7f120093
   */
  public static final int resourceId2131886227 = 2131886227;

  /**
   * Resource ID #0x7f120116
   */
  public static final int resourceId2131886358 = 2131886358;

  /**
   * Resource ID #0x7f1201ac
   */
  public static final int resourceId2131886508 = 2131886508;

  /**
   * Resource ID #0x7f120204
   */
  public static final int resourceId2131886596 = 2131886596;

  /**
   * Resource ID #0x7f120288
   */
  public static final int resourceId2131886728 = 2131886728;

  /**
   * Resource ID #0x7f1202da
   */
  public static final int resourceId2131886810 = 2131886810;

  /**
   * Resource ID #0x7f120362
   */
  public static final int resourceId2131886946 = 2131886946;

  /**
   * Resource ID #0x7f120094
   */
  public static final int resourceId2131886228 = 2131886228;

  /**
   * Resource ID #0x7f120118
   */
  public static final int resourceId2131886360 = 2131886360;

  /**
   * Resource ID #0x7f1201ad
   */
  public static final int resourceId2131886509 = 2131886509;

  /**
   * Resource ID #0x7f120205
   */
  public static final int resourceId2131886597 = 2131886597;

  /**
   * Resource ID #0x7f120289
   */
  public static final int resourceId2131886729 = 2131886729;

  /**
   * Resource ID #0x7f1202e9
   */
  public static final int resourceId2131886825 = 2131886825;

  /**
   * Resource ID #0x7f120363
   */
  public static final int resourceId2131886947 = 2131886947;

  /**
   * Resource ID #0x7f120099
   */
  public static final int resourceId2131886233 = 2131886233;

  /**
   * Resource ID #0x7f120119
   */
  public static final int resourceId2131886361 = 2131886361;

  /**
   * Resource ID #0x7f1201ae
   */
  public static final int resourceId2131886510 = 2131886510;

  /**
   * Resource ID #0x7f120207
   */
  public static final int resourceId2131886599 = 2131886599;

  /**
   * Resource ID #0x7f12028a
   */
  public static final int resourceId2131886730 = 2131886730;

  /**
   * Resource ID #0x7f1202f2
   */
  public static final int resourceId2131886834 = 2131886834;

  /**
   * Resource ID #0x7f120364
   */
  public static final int resourceId2131886948 = 2131886948;

  /**
   * Resource ID #0x7f12009f
   */
  public static final int resourceId2131886239 = 2131886239;

  /**
   * Resource ID #0x7f12011c
   */
  public static final int resourceId2131886364 = 2131886364;

  /**
   * Resource ID #0x7f1201b0
   */
  public static final int resourceId2131886512 = 2131886512;

  /**
   * Resource ID #0x7f120209
   */
  public static final int resourceId2131886601 = 2131886601;

  /**
   * Resource ID #0x7f12028d
   */
  public static final int resourceId2131886733 = 2131886733;

  /**
   * Resource ID #0x7f1202f4
   */
  public static final int resourceId2131886836 = 2131886836;

  /**
   * Resource ID #0x7f12036e
   */
  public static final int resourceId2131886958 = 2131886958;

  /**
   * Resource ID #0x7f1200a0
   */
  public static final int resourceId2131886240 = 2131886240;

  /**
   * Resource ID #0x7f12011d
   */
  public static final int resourceId2131886365 = 2131886365;

  /**
   * Resource ID #0x7f1201b1
   */
  public static final int resourceId2131886513 = 2131886513;

  /**
   * Resource ID #0x7f12020a
   */
  public static final int resourceId2131886602 = 2131886602;

  /**
   * Resource ID #0x7f12028e
   */
  public static final int resourceId2131886734 = 2131886734;

  /**
   * Resource ID #0x7f1202fd
   */
  public static final int resourceId2131886845 = 2131886845;

  /**
   * Resource ID #0x7f12036f
   */
  public static final int resourceId2131886959 = 2131886959;

  /**
   * Resource ID #0x7f1200a2
   */
  public static final int resourceId2131886242 = 2131886242;

  /**
   * Resource ID #0x7f120120
   */
  public static final int resourceId2131886368 = 2131886368;

  /**
   * Resource ID #0x7f1201b2
   */
  public static final int resourceId2131886514 = 2131886514;

  /**
   * Resource ID #0x7f12020b
   */
  public static final int resourceId2131886603 = 2131886603;

  /**
   * Resource ID #0x7f120290
   */
  public static final int resourceId2131886736 = 2131886736;

  /**
   * Resource ID #0x7f1202fe
   */
  public static final int resourceId2131886846 = 2131886846;

  /**
   * Resource ID #0x7f120370
   */
  public static final int resourceId2131886960 = 2131886960;

  /**
   * Resource ID #0x7f1200cf
   */
  public static final int resourceId2131886287 = 2131886287;

  /**
   * Resource ID #0x7f120121
   */
  public static final int resourceId2131886369 = 2131886369;

  /**
   * Resource ID #0x7f1201b3
   */
  public static final int resourceId2131886515 = 2131886515;

  /**
   * Resource ID #0x7f12020c
   */
  public static final int resourceId2131886604 = 2131886604;

  /**
   * Resource ID #0x7f120291
   */
  public static final int resourceId2131886737 = 2131886737;

  /**
   * Resource ID #0x7f1202ff
   */
  public static final int resourceId2131886847 = 2131886847;

  /**
   * Resource ID #0x7f120373
   */
  public static final int resourceId2131886963 = 2131886963;

  /**
   * Resource ID #0x7f1200d0
   */
  public static final int resourceId2131886288 = 2131886288;

  /**
   * Resource ID #0x7f120122
   */
  public static final int resourceId2131886370 = 2131886370;

  /**
   * Resource ID #0x7f1201c8
   */
  public static final int resourceId2131886536 = 2131886536;

  /**
   * Resource ID #0x7f12020e
   */
  public static final int resourceId2131886606 = 2131886606;

  /**
   * Resource ID #0x7f120292
   */
  public static final int resourceId2131886738 = 2131886738;

  /**
   * Resource ID #0x7f120302
   */
  public static final int resourceId2131886850 = 2131886850;

  /**
   * Resource ID #0x7f120374
   */
  public static final int resourceId2131886964 = 2131886964;

  /**
   * Resource ID #0x7f1200d1
   */
  public static final int resourceId2131886289 = 2131886289;

  /**
   * Resource ID #0x7f120124
   */
  public static final int resourceId2131886372 = 2131886372;

  /**
   * Resource ID #0x7f1201c9
   */
  public static final int resourceId2131886537 = 2131886537;

  /**
   * Resource ID #0x7f12020f
   */
  public static final int resourceId2131886607 = 2131886607;

  /**
   * Resource ID #0x7f120293
   */
  public static final int resourceId2131886739 = 2131886739;

  /**
   * Resource ID #0x7f120305
   */
  public static final int resourceId2131886853 = 2131886853;

  /**
   * Resource ID #0x7f120376
   */
  public static final int resourceId2131886966 = 2131886966;

  /**
   * Resource ID #0x7f1200d2
   */
  public static final int resourceId2131886290 = 2131886290;

  /**
   * Resource ID #0x7f120125
   */
  public static final int resourceId2131886373 = 2131886373;

  /**
   * Resource ID #0x7f1201cd
   */
  public static final int resourceId2131886541 = 2131886541;

  /**
   * Resource ID #0x7f120210
   */
  public static final int resourceId2131886608 = 2131886608;

  /**
   * Resource ID #0x7f120294
   */
  public static final int resourceId2131886740 = 2131886740;

  /**
   * Resource ID #0x7f120306
   */
  public static final int resourceId2131886854 = 2131886854;

  /**
   * Resource ID #0x7f120378
   */
  public static final int resourceId2131886968 = 2131886968;

  /**
   * Resource ID #0x7f1200d3
   */
  public static final int resourceId2131886291 = 2131886291;

  /**
   * Resource ID #0x7f120129
   */
  public static final int resourceId2131886377 = 2131886377;

  /**
   * Resource ID #0x7f1201d2
   */
  public static final int resourceId2131886546 = 2131886546;

  /**
   * Resource ID #0x7f12021a
   */
  public static final int resourceId2131886618 = 2131886618;

  /**
   * Resource ID #0x7f120295
   */
  public static final int resourceId2131886741 = 2131886741;

  /**
   * Resource ID #0x7f120307
   */
  public static final int resourceId2131886855 = 2131886855;

  /**
   * Resource ID #0x7f120379
   */
  public static final int resourceId2131886969 = 2131886969;

  /**
   * Resource ID #0x7f12001c
   */
  public static final int resourceId2131886108 = 2131886108;

  /**
   * Resource ID #0x7f1200d4
   */
  public static final int resourceId2131886292 = 2131886292;

  /**
   * Resource ID #0x7f12012a
   */
  public static final int resourceId2131886378 = 2131886378;

  /**
   * Resource ID #0x7f1201d3
   */
  public static final int resourceId2131886547 = 2131886547;

  /**
   * Resource ID #0x7f120221
   */
  public static final int resourceId2131886625 = 2131886625;

  /**
   * Resource ID #0x7f120296
   */
  public static final int resourceId2131886742 = 2131886742;

  /**
   * Resource ID #0x7f120308
   */
  public static final int resourceId2131886856 = 2131886856;

  /**
   * Resource ID #0x7f12037a
   */
  public static final int resourceId2131886970 = 2131886970;

  /**
   * Resource ID #0x7f12001d
   */
  public static final int resourceId2131886109 = 2131886109;

  /**
   * Resource ID #0x7f1200d5
   */
  public static final int resourceId2131886293 = 2131886293;

  /**
   * Resource ID #0x7f12012b
   */
  public static final int resourceId2131886379 = 2131886379;

  /**
   * Resource ID #0x7f1201d4
   */
  public static final int resourceId2131886548 = 2131886548;

  /**
   * Resource ID #0x7f120226
   */
  public static final int resourceId2131886630 = 2131886630;

  /**
   * Resource ID #0x7f120297
   */
  public static final int resourceId2131886743 = 2131886743;

  /**
   * Resource ID #0x7f120309
   */
  public static final int resourceId2131886857 = 2131886857;

  /**
   * Resource ID #0x7f120381
   */
  public static final int resourceId2131886977 = 2131886977;

  /**
   * Resource ID #0x7f12001e
   */
  public static final int resourceId2131886110 = 2131886110;

  /**
   * Resource ID #0x7f1200d6
   */
  public static final int resourceId2131886294 = 2131886294;

  /**
   * Resource ID #0x7f12012c
   */
  public static final int resourceId2131886380 = 2131886380;

  /**
   * Resource ID #0x7f1201d5
   */
  public static final int resourceId2131886549 = 2131886549;

  /**
   * Resource ID #0x7f120227
   */
  public static final int resourceId2131886631 = 2131886631;

  /**
   * Resource ID #0x7f120299
   */
  public static final int resourceId2131886745 = 2131886745;

  /**
   * Resource ID #0x7f12030a
   */
  public static final int resourceId2131886858 = 2131886858;

  /**
   * Resource ID #0x7f120382
   */
  public static final int resourceId2131886978 = 2131886978;

  /**
   * Resource ID #0x7f12001f
   */
  public static final int resourceId2131886111 = 2131886111;

  /**
   * Resource ID #0x7f1200d7
   */
  public static final int resourceId2131886295 = 2131886295;

  /**
   * Resource ID #0x7f120131
   */
  public static final int resourceId2131886385 = 2131886385;

  /**
   * Resource ID #0x7f1201d6
   */
  public static final int resourceId2131886550 = 2131886550;

  /**
   * Resource ID #0x7f12022e
   */
  public static final int resourceId2131886638 = 2131886638;

  /**
   * Resource ID #0x7f12029a
   */
  public static final int resourceId2131886746 = 2131886746;

  /**
   * Resource ID #0x7f12030b
   */
  public static final int resourceId2131886859 = 2131886859;

  /**
   * Resource ID #0x7f120383
   */
  public static final int resourceId2131886979 = 2131886979;

  /**
   * Resource ID #0x7f120020
   */
  public static final int resourceId2131886112 = 2131886112;

  /**
   * Resource ID #0x7f1200db
   */
  public static final int resourceId2131886299 = 2131886299;

  /**
   * Resource ID #0x7f120132
   */
  public static final int resourceId2131886386 = 2131886386;

  /**
   * Resource ID #0x7f1201d8
   */
  public static final int resourceId2131886552 = 2131886552;

  /**
   * Resource ID #0x7f120231
   */
  public static final int resourceId2131886641 = 2131886641;

  /**
   * Resource ID #0x7f12029b
   */
  public static final int resourceId2131886747 = 2131886747;

  /**
   * Resource ID #0x7f12030c
   */
  public static final int resourceId2131886860 = 2131886860;

  /**
   * Resource ID #0x7f120021
   */
  public static final int resourceId2131886113 = 2131886113;

  /**
   * Resource ID #0x7f1200dc
   */
  public static final int resourceId2131886300 = 2131886300;

  /**
   * Resource ID #0x7f120134
   */
  public static final int resourceId2131886388 = 2131886388;

  /**
   * Resource ID #0x7f1201da
   */
  public static final int resourceId2131886554 = 2131886554;

  /**
   * Resource ID #0x7f120233
   */
  public static final int resourceId2131886643 = 2131886643;

  /**
   * Resource ID #0x7f1202a0
   */
  public static final int resourceId2131886752 = 2131886752;

  /**
   * Resource ID #0x7f12030d
   */
  public static final int resourceId2131886861 = 2131886861;

  /**
   * Resource ID #0x7f120022
   */
  public static final int resourceId2131886114 = 2131886114;

  /**
   * Resource ID #0x7f1200dd
   */
  public static final int resourceId2131886301 = 2131886301;

  /**
   * Resource ID #0x7f120137
   */
  public static final int resourceId2131886391 = 2131886391;

  /**
   * Resource ID #0x7f1201db
   */
  public static final int resourceId2131886555 = 2131886555;

  /**
   * Resource ID #0x7f120234
   */
  public static final int resourceId2131886644 = 2131886644;

  /**
   * Resource ID #0x7f1202a5
   */
  public static final int resourceId2131886757 = 2131886757;

  /**
   * Resource ID #0x7f12030e
   */
  public static final int resourceId2131886862 = 2131886862;

  /**
   * Resource ID #0x7f120024
   */
  public static final int resourceId2131886116 = 2131886116;

  /**
   * Resource ID #0x7f1200de
   */
  public static final int resourceId2131886302 = 2131886302;

  /**
   * Resource ID #0x7f120138
   */
  public static final int resourceId2131886392 = 2131886392;

  /**
   * Resource ID #0x7f1201dc
   */
  public static final int resourceId2131886556 = 2131886556;

  /**
   * Resource ID #0x7f120235
   */
  public static final int resourceId2131886645 = 2131886645;

  /**
   * Resource ID #0x7f1202a7
   */
  public static final int resourceId2131886759 = 2131886759;

  /**
   * Resource ID #0x7f12030f
   */
  public static final int resourceId2131886863 = 2131886863;

  /**
   * Resource ID #0x7f120025
   */
  public static final int resourceId2131886117 = 2131886117;

  /**
   * Resource ID #0x7f1200df
   */
  public static final int resourceId2131886303 = 2131886303;

  /**
   * Resource ID #0x7f120145
   */
  public static final int resourceId2131886405 = 2131886405;

  /**
   * Resource ID #0x7f1201dd
   */
  public static final int resourceId2131886557 = 2131886557;

  /**
   * Resource ID #0x7f12023b
   */
  public static final int resourceId2131886651 = 2131886651;

  /**
   * Resource ID #0x7f1202a8
   */
  public static final int resourceId2131886760 = 2131886760;

  /**
   * Resource ID #0x7f120310
   */
  public static final int resourceId2131886864 = 2131886864;

  /**
   * Resource ID #0x7f120026
   */
  public static final int resourceId2131886118 = 2131886118;

  /**
   * Resource ID #0x7f1200e2
   */
  public static final int resourceId2131886306 = 2131886306;

  /**
   * Resource ID #0x7f120146
   */
  public static final int resourceId2131886406 = 2131886406;

  /**
   * Resource ID #0x7f1201de
   */
  public static final int resourceId2131886558 = 2131886558;

  /**
   * Resource ID #0x7f12023c
   */
  public static final int resourceId2131886652 = 2131886652;

  /**
   * Resource ID #0x7f1202a9
   */
  public static final int resourceId2131886761 = 2131886761;

  /**
   * Resource ID #0x7f120311
   */
  public static final int resourceId2131886865 = 2131886865;

  /**
   * Resource ID #0x7f120027
   */
  public static final int resourceId2131886119 = 2131886119;

  /**
   * Resource ID #0x7f1200e6
   */
  public static final int resourceId2131886310 = 2131886310;

  /**
   * Resource ID #0x7f120147
   */
  public static final int resourceId2131886407 = 2131886407;

  /**
   * Resource ID #0x7f1201df
   */
  public static final int resourceId2131886559 = 2131886559;

  /**
   * Resource ID #0x7f12023e
   */
  public static final int resourceId2131886654 = 2131886654;

  /**
   * Resource ID #0x7f1202aa
   */
  public static final int resourceId2131886762 = 2131886762;

  /**
   * Resource ID #0x7f120312
   */
  public static final int resourceId2131886866 = 2131886866;

  /**
   * Resource ID #0x7f120028
   */
  public static final int resourceId2131886120 = 2131886120;

  /**
   * Resource ID #0x7f1200e8
   */
  public static final int resourceId2131886312 = 2131886312;

  /**
   * Resource ID #0x7f120148
   */
  public static final int resourceId2131886408 = 2131886408;

  /**
   * Resource ID #0x7f1201e0
   */
  public static final int resourceId2131886560 = 2131886560;

  /**
   * Resource ID #0x7f12023f
   */
  public static final int resourceId2131886655 = 2131886655;

  /**
   * Resource ID #0x7f1202ab
   */
  public static final int resourceId2131886763 = 2131886763;

  /**
   * Resource ID #0x7f120313
   */
  public static final int resourceId2131886867 = 2131886867;

  /**
   * Resource ID #0x7f120029
   */
  public static final int resourceId2131886121 = 2131886121;

  /**
   * Resource ID #0x7f1200e9
   */
  public static final int resourceId2131886313 = 2131886313;

  /**
   * Resource ID #0x7f12014e
   */
  public static final int resourceId2131886414 = 2131886414;

  /**
   * Resource ID #0x7f1201e1
   */
  public static final int resourceId2131886561 = 2131886561;

  /**
   * Resource ID #0x7f120240
   */
  public static final int resourceId2131886656 = 2131886656;

  /**
   * Resource ID #0x7f1202ac
   */
  public static final int resourceId2131886764 = 2131886764;

  /**
   * Resource ID #0x7f120314
   */
  public static final int resourceId2131886868 = 2131886868;

  /**
   * Resource ID #0x7f12002a
   */
  public static final int resourceId2131886122 = 2131886122;

  /**
   * Resource ID #0x7f1200ea
   */
  public static final int resourceId2131886314 = 2131886314;

  /**
   * Resource ID #0x7f120155
   */
  public static final int resourceId2131886421 = 2131886421;

  /**
   * Resource ID #0x7f1201e2
   */
  public static final int resourceId2131886562 = 2131886562;

  /**
   * Resource ID #0x7f120241
   */
  public static final int resourceId2131886657 = 2131886657;

  /**
   * Resource ID #0x7f1202b1
   */
  public static final int resourceId2131886769 = 2131886769;

  /**
   * Resource ID #0x7f120315
   */
  public static final int resourceId2131886869 = 2131886869;

  /**
   * Resource ID #0x7f12002b
   */
  public static final int resourceId2131886123 = 2131886123;

  /**
   * Resource ID #0x7f1200ec
   */
  public static final int resourceId2131886316 = 2131886316;

  /**
   * Resource ID #0x7f120156
   */
  public static final int resourceId2131886422 = 2131886422;

  /**
   * Resource ID #0x7f1201e3
   */
  public static final int resourceId2131886563 = 2131886563;

  /**
   * Resource ID #0x7f120242
   */
  public static final int resourceId2131886658 = 2131886658;

  /**
   * Resource ID #0x7f1202b6
   */
  public static final int resourceId2131886774 = 2131886774;

  /**
   * Resource ID #0x7f120316
   */
  public static final int resourceId2131886870 = 2131886870;

  /**
   * Resource ID #0x7f12002c
   */
  public static final int resourceId2131886124 = 2131886124;

  /**
   * Resource ID #0x7f1200ed
   */
  public static final int resourceId2131886317 = 2131886317;

  /**
   * Resource ID #0x7f120157
   */
  public static final int resourceId2131886423 = 2131886423;

  /**
   * Resource ID #0x7f1201e4
   */
  public static final int resourceId2131886564 = 2131886564;

  /**
   * Resource ID #0x7f120243
   */
  public static final int resourceId2131886659 = 2131886659;

  /**
   * Resource ID #0x7f1202b7
   */
  public static final int resourceId2131886775 = 2131886775;

  /**
   * Resource ID #0x7f120317
   */
  public static final int resourceId2131886871 = 2131886871;

  /**
   * Resource ID #0x7f12002d
   */
  public static final int resourceId2131886125 = 2131886125;

  /**
   * Resource ID #0x7f1200ee
   */
  public static final int resourceId2131886318 = 2131886318;

  /**
   * Resource ID #0x7f12015b
   */
  public static final int resourceId2131886427 = 2131886427;

  /**
   * Resource ID #0x7f1201e5
   */
  public static final int resourceId2131886565 = 2131886565;

  /**
   * Resource ID #0x7f120245
   */
  public static final int resourceId2131886661 = 2131886661;

  /**
   * Resource ID #0x7f1202b8
   */
  public static final int resourceId2131886776 = 2131886776;

  /**
   * Resource ID #0x7f120318
   */
  public static final int resourceId2131886872 = 2131886872;

  /**
   * Resource ID #0x7f12002e
   */
  public static final int resourceId2131886126 = 2131886126;

  /**
   * Resource ID #0x7f1200ef
   */
  public static final int resourceId2131886319 = 2131886319;

  /**
   * Resource ID #0x7f12015d
   */
  public static final int resourceId2131886429 = 2131886429;

  /**
   * Resource ID #0x7f1201e6
   */
  public static final int resourceId2131886566 = 2131886566;

  /**
   * Resource ID #0x7f120260
   */
  public static final int resourceId2131886688 = 2131886688;

  /**
   * Resource ID #0x7f1202b9
   */
  public static final int resourceId2131886777 = 2131886777;

  /**
   * Resource ID #0x7f120319
   */
  public static final int resourceId2131886873 = 2131886873;

  /**
   * Resource ID #0x7f12002f
   */
  public static final int resourceId2131886127 = 2131886127;

  /**
   * Resource ID #0x7f1200f0
   */
  public static final int resourceId2131886320 = 2131886320;

  /**
   * Resource ID #0x7f120161
   */
  public static final int resourceId2131886433 = 2131886433;

  /**
   * Resource ID #0x7f1201e8
   */
  public static final int resourceId2131886568 = 2131886568;

  /**
   * Resource ID #0x7f120261
   */
  public static final int resourceId2131886689 = 2131886689;

  /**
   * Resource ID #0x7f1202ba
   */
  public static final int resourceId2131886778 = 2131886778;

  /**
   * Resource ID #0x7f12031a
   */
  public static final int resourceId2131886874 = 2131886874;

  /**
   * Resource ID #0x7f120030
   */
  public static final int resourceId2131886128 = 2131886128;

  /**
   * Resource ID #0x7f1200f1
   */
  public static final int resourceId2131886321 = 2131886321;

  /**
   * Resource ID #0x7f120163
   */
  public static final int resourceId2131886435 = 2131886435;

  /**
   * Resource ID #0x7f1201e9
   */
  public static final int resourceId2131886569 = 2131886569;

  /**
   * Resource ID #0x7f120262
   */
  public static final int resourceId2131886690 = 2131886690;

  /**
   * Resource ID #0x7f1202bb
   */
  public static final int resourceId2131886779 = 2131886779;

  /**
   * Resource ID #0x7f12031e
   */
  public static final int resourceId2131886878 = 2131886878;

  /**
   * Resource ID #0x7f120032
   */
  public static final int resourceId2131886130 = 2131886130;

  /**
   * Resource ID #0x7f1200f2
   */
  public static final int resourceId2131886322 = 2131886322;

  /**
   * Resource ID #0x7f12016d
   */
  public static final int resourceId2131886445 = 2131886445;

  /**
   * Resource ID #0x7f1201ea
   */
  public static final int resourceId2131886570 = 2131886570;

  /**
   * Resource ID #0x7f120263
   */
  public static final int resourceId2131886691 = 2131886691;

  /**
   * Resource ID #0x7f1202bc
   */
  public static final int resourceId2131886780 = 2131886780;

  /**
   * Resource ID #0x7f120320
   */
  public static final int resourceId2131886880 = 2131886880;

  /**
   * Resource ID #0x7f120033
   */
  public static final int resourceId2131886131 = 2131886131;

  /**
   * Resource ID #0x7f1200f3
   */
  public static final int resourceId2131886323 = 2131886323;

  /**
   * Resource ID #0x7f12016e
   */
  public static final int resourceId2131886446 = 2131886446;

  /**
   * Resource ID #0x7f1201eb
   */
  public static final int resourceId2131886571 = 2131886571;

  /**
   * Resource ID #0x7f120264
   */
  public static final int resourceId2131886692 = 2131886692;

  /**
   * Resource ID #0x7f1202bd
   */
  public static final int resourceId2131886781 = 2131886781;

  /**
   * Resource ID #0x7f120321
   */
  public static final int resourceId2131886881 = 2131886881;

  /**
   * Resource ID #0x7f120034
   */
  public static final int resourceId2131886132 = 2131886132;

  /**
   * Resource ID #0x7f1200f4
   */
  public static final int resourceId2131886324 = 2131886324;

  /**
   * Resource ID #0x7f120170
   */
  public static final int resourceId2131886448 = 2131886448;

  /**
   * Resource ID #0x7f1201ec
   */
  public static final int resourceId2131886572 = 2131886572;

  /**
   * Resource ID #0x7f120265
   */
  public static final int resourceId2131886693 = 2131886693;

  /**
   * Resource ID #0x7f1202be
   */
  public static final int resourceId2131886782 = 2131886782;

  /**
   * Resource ID #0x7f12032a
   */
  public static final int resourceId2131886890 = 2131886890;

  /**
   * Resource ID #0x7f120035
   */
  public static final int resourceId2131886133 = 2131886133;

  /**
   * Resource ID #0x7f1200f6
   */
  public static final int resourceId2131886326 = 2131886326;

  /**
   * Resource ID #0x7f120178
   */
  public static final int resourceId2131886456 = 2131886456;

  /**
   * Resource ID #0x7f1201ef
   */
  public static final int resourceId2131886575 = 2131886575;

  /**
   * Resource ID #0x7f120266
   */
  public static final int resourceId2131886694 = 2131886694;

  /**
   * Resource ID #0x7f1202bf
   */
  public static final int resourceId2131886783 = 2131886783;

  /**
   * Resource ID #0x7f12032b
   */
  public static final int resourceId2131886891 = 2131886891;

  /**
   * Resource ID #0x7f120036
   */
  public static final int resourceId2131886134 = 2131886134;

  /**
   * Resource ID #0x7f1200f7
   */
  public static final int resourceId2131886327 = 2131886327;

  /**
   * Resource ID #0x7f120179
   */
  public static final int resourceId2131886457 = 2131886457;

  /**
   * Resource ID #0x7f1201f0
   */
  public static final int resourceId2131886576 = 2131886576;

  /**
   * Resource ID #0x7f120269
   */
  public static final int resourceId2131886697 = 2131886697;

  /**
   * Resource ID #0x7f1202c0
   */
  public static final int resourceId2131886784 = 2131886784;

  /**
   * Resource ID #0x7f12032e
   */
  public static final int resourceId2131886894 = 2131886894;

  /**
   * Resource ID #0x7f120037
   */
  public static final int resourceId2131886135 = 2131886135;

  /**
   * Resource ID #0x7f1200f8
   */
  public static final int resourceId2131886328 = 2131886328;

  /**
   * Resource ID #0x7f12017d
   */
  public static final int resourceId2131886461 = 2131886461;

  /**
   * Resource ID #0x7f1201f1
   */
  public static final int resourceId2131886577 = 2131886577;

  /**
   * Resource ID #0x7f12026a
   */
  public static final int resourceId2131886698 = 2131886698;

  /**
   * Resource ID #0x7f1202c1
   */
  public static final int resourceId2131886785 = 2131886785;

  /**
   * Resource ID #0x7f12032f
   */
  public static final int resourceId2131886895 = 2131886895;
}
