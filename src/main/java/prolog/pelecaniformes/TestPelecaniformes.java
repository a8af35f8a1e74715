/*
 * Defines a test suite for a Prolog knowledge base of pelecaniform birds: the order, its families,
 * genera and species, their common and compound names, and per-species facts such as range,
 * habitat, food, nesting, behavior and conservation status. The class plugs into PrologTest by
 * supplying a program ID, a version, a default knowledge-base file name and the array of tests.
 * main only builds the object, so any running happens inside the superclass. After the superclass
 * has printed its own report, report turns the share of successful tests into a nominal mark
 * through getMark.
 */
package prolog.pelecaniformes;

import prolog.PrologTest;

/** Test a tree knowledge-base */
public class TestPelecaniformes extends PrologTest {
  
  /**
   * getDefaultTestName reads this field on each call. Because it is static and not final, one
   * value is shared by every instance, and a reassignment made before the superclass asks for the
   * name is what gets returned.
   */
  public static String DEFAULT_TEST_FILE_NAME = "pelecaniformes.pl";
  
	/**
	 * The new instance is not kept or used after construction, so whatever the run does must be
	 * driven from the PrologTest constructor that args are passed to.
	 */
	public static void main(String[] args) {
		// The args array goes through unchanged to the superclass constructor. This class reads
		// none of its entries itself.
		new TestPelecaniformes(args);
	}

	/**
	 * Holds no state of its own, so handing args to PrologTest is the whole job of construction.
	 */
	public TestPelecaniformes(String[] args) {
		// Any handling of the command-line arguments belongs to PrologTest.
		super(args);
	}

	/**
	 * Returns the label the superclass can use to identify this suite. It is a fixed string that
	 * no other method in this class reads.
	 */
	@Override
	public String getProgID() { return "CPSC 449 Prolog Assignment: Pelecaniformes"; }

	/**
	 * Returned as a plain string, not a number, so the superclass gets it as text.
	 */
	@Override
	public String getVersion() { return "3"; }

	/**
	 * Returns the field rather than a literal, so a value reassigned into DEFAULT_TEST_FILE_NAME
	 * is what the superclass sees.
	 */
	@Override
	public String getDefaultTestName() { return DEFAULT_TEST_FILE_NAME; }

	/**
	 * Tests are grouped by predicate. Each group runs ground queries through makeBoolTest and
	 * queries with one free variable through makeListTest. Queries with two free variables use
	 * makeList2Test, whose answers are written as bracketed pairs. The hasParent and hasParent2
	 * groups differ only in how species are named. hasParent uses the bare species atom, such as
	 * falcinellus. hasParent2 uses the compound genus_species atom, such as plegadis_falcinellus.
	 * The expected truth values flip between the two groups to match.
	 */
	@Override
	public Test[] getTests() {
		// For makeBoolTest the second argument is the truth value the query must give. For every
		// builder the last argument is a short note or null. List tests give the expected bindings
		// as one comma-separated string, and an empty string means no bindings, as for isa(x,X).
		// Pair tests join bracketed [X,Y] groups. The groups must agree with one another. The
		// species(X) list has 18 atoms, matching countSpecies(pelecaniformes,18). The 12 compound
		// species under isa(X,ardeidae) match countSpecies(ardeidae,12), and the four children in
		// hasParent(X,egretta) match countSpecies(egretta,4). Adding or removing entries also
		// changes how much each test weighs in report, which divides by the array length.
		return new Test[] {
				// finds order rules
				makeBoolTest("order(pelecaniformes)", true,			null),
				makeBoolTest("order(pelecanidae)", false,			null),
				makeListTest("order(X)", 		  "pelecaniformes", false,	null),
				// finds family rules
				makeBoolTest("family(pelecanidae)", true,			null),
				makeBoolTest("family(ardeidae)", true,				null),
				makeBoolTest("family(threskiornithidae)", true,		null),
				makeBoolTest("family(pelecaniformes)", false,		"is an order"),
				makeListTest("family(X)",		 "ardeidae,pelecanidae,threskiornithidae", 
							 false, null),
				// finds genus rules
				makeBoolTest("genus(botaurus)", true,					null),
				makeBoolTest("genus(ardea)", true,						null),
				makeBoolTest("genus(nycticorax)", true,					"is both a genus and a species"),
				makeBoolTest("genus(erythrorhynchos)", false,			"is a species"),
				makeListTest("genus(X)",		 "ardea,botaurus,bubulcus,butorides,egretta," +
										"eudocimus,ixobrychus,nyctanassa,nycticorax,pelecanus,platalea,plegadis",
							 false, null),
				// finds species rules
				makeBoolTest("species(occidentalis)", true,				null),
				makeBoolTest("species(thula)", true,					null),
				makeBoolTest("species(nycticorax)", true,				"is both a genus and a species"),
				makeBoolTest("species(plegadis)", false,				"is a genus"),
				makeListTest("species(X)",		 "ajaja,alba,albus,caerulea,chihi,erythrorhynchos,exilis,falcinellus," +
											"herodias,ibis,lentiginosus,nycticorax,occidentalis,rufescens,thula," +
											"tricolor,violacea,virescens",
							 false, null),
					
					// raw parent/child relations
				makeBoolTest("hasParent(plegadis_falcinellus,plegadis)", false,	"cspecies/genus"),
				makeBoolTest("hasParent(falcinellus,plegadis)", true,			"species/genus"),
				makeBoolTest("hasParent(nycticorax,ardeidae)", true,			"genus/family"),
				makeBoolTest("hasParent(threskiornithidae,pelecaniformes)", true,
																				"family/order"),
				makeBoolTest("hasParent(falcinellus,ardeidae)", false,			"species/family"),
				makeBoolTest("hasParent(nycticorax,pelecaniformes)",false,		"genus/order"),
				makeListTest("hasParent(X,egretta)",  "caerulea,rufescens,thula,tricolor",
							 false, null),
				makeBoolTest("hasParent(egretta,ardeidae)", true,				"genus/family"),
				makeListTest("hasParent(caerulea,X)",  "egretta",
							 false, null),
				makeList2Test("hasParent(X,Y)",
				        "[ardea,ardeidae],[alba,ardea],[herodias,ardea]," + 
				        "[ardeidae,pelecaniformes],[botaurus,ardeidae],[lentiginosus,botaurus]," +
				        "[bubulcus,ardeidae],[ibis,bubulcus]," +
						"[butorides,ardeidae],[virescens,butorides]," +
						"[egretta,ardeidae],[caerulea,egretta],[rufescens,egretta],[thula,egretta],[tricolor,egretta]," +
						"[eudocimus,threskiornithidae],[albus,eudocimus]," + 
						"[ixobrychus,ardeidae],[exilis,ixobrychus]," + 
						"[nyctanassa,ardeidae],[violacea,nyctanassa]," + 
						"[nycticorax,ardeidae],[nycticorax,nycticorax]," +
						"[pelecanidae,pelecaniformes],[pelecanus,pelecanidae]," + 
						"[erythrorhynchos,pelecanus],[occidentalis,pelecanus]," + 
						"[platalea,threskiornithidae],[ajaja,platalea]," +
						"[plegadis,threskiornithidae],[chihi,plegadis],[falcinellus,plegadis]," +
						"[threskiornithidae,pelecaniformes]",
						false, null),
					
					// computed parent/child relations
				makeBoolTest("hasParent2(plegadis_falcinellus,plegadis)", true,	"cspecies/genus"),
				makeBoolTest("hasParent2(falcinellus,plegadis)", false,			"species/genus"),
				makeBoolTest("hasParent2(nycticorax,ardeidae)", true,			"genus/family"),
				makeBoolTest("hasParent2(threskiornithidae,pelecaniformes)", true,
																				"family/order"),
				makeBoolTest("hasParent2(plegadis_falcinellus,ardeidae)", false,"cspecies/family"),
				makeBoolTest("hasParent2(nycticorax,pelecaniformes)", false,	"genus/order"),
				makeListTest("hasParent2(X,egretta)",  "egretta_caerulea,egretta_rufescens,egretta_thula,egretta_tricolor",
							 false, null),
				makeBoolTest("hasParent2(egretta,ardeidae)", true,				"genus/family"),
				makeListTest("hasParent2(egretta_caerulea,X)",  "egretta",
							 false, null),
				makeList2Test("hasParent2(X,Y)",
						"[ardea,ardeidae],[ardea_alba,ardea],[ardea_herodias,ardea]," + 
						"[ardeidae,pelecaniformes],[botaurus,ardeidae],[botaurus_lentiginosus,botaurus]," +
						"[bubulcus,ardeidae],[bubulcus_ibis,bubulcus]," +
						"[butorides,ardeidae],[butorides_virescens,butorides]," +
						"[egretta,ardeidae],[egretta_caerulea,egretta],[egretta_rufescens,egretta],[egretta_thula,egretta],[egretta_tricolor,egretta]," +
						"[eudocimus,threskiornithidae],[eudocimus_albus,eudocimus]," + 
						"[ixobrychus,ardeidae],[ixobrychus_exilis,ixobrychus]," + 
						"[nyctanassa,ardeidae],[nyctanassa_violacea,nyctanassa]," + 
						"[nycticorax,ardeidae],[nycticorax_nycticorax,nycticorax]," +
						"[pelecanidae,pelecaniformes],[pelecanus,pelecanidae]," + 
						"[pelecanus_erythrorhynchos,pelecanus],[pelecanus_occidentalis,pelecanus]," + 
						"[platalea,threskiornithidae],[platalea_ajaja,platalea]," +
						"[plegadis,threskiornithidae],[plegadis_chihi,plegadis],[plegadis_falcinellus,plegadis]," +
						"[threskiornithidae,pelecaniformes]",
						false, null),
					
					// common names
				makeBoolTest("hasCommonName(pelecanus,pelican)", true, 
							 "order"),
				makeBoolTest("hasCommonName(ardea,heron)", true, 
							 "genus"),
				makeBoolTest("hasCommonName(nycticorax,nightHeron)", true, 
							 "genus"),
				makeBoolTest("hasCommonName(nyctanassa,nightHeron)", true, 
							 "genus (also above)"),
				makeBoolTest("hasCommonName(pelecanus_erythrorhynchos,americanWhitePelican)", true,
							 "cspeces"),
				makeBoolTest("hasCommonName(erythrorhynchos,americanWhitePelican)", false,
							 "raw speces"),
				makeBoolTest("hasCommonName(pelecanus_erythrorhynchos,brownPelican)", false,
							 "cspeces/wrongName"),
				makeBoolTest("hasCommonName(butorides_virescens,greenHeron)", true,
						 	 "cspecies"),
				makeListTest("hasCommonName(nyctanassa_violacea,X)", "yellowCrownedNightHeron", 
							 false, "cspecies/"),
				makeListTest("hasCommonName(X,roseateSpoonbill)", "platalea_ajaja",
							 false, "/commonName"),
				makeBoolTest("hasCommonName(botaurus,lentiginosus,americanBittern)", true,
						 	 null),
				makeBoolTest("hasCommonName(egretta,rufescens,reddishEgret)", true,
					 	 	 null),
				makeBoolTest("hasCommonName(egretta,alba,reddishEgret)", false,
					 	 	 "genus/species mismatch"),
				makeBoolTest("hasCommonName(egretta,rufescens,snowyEgret)", false,
	 	 						"wrong common name"),
				makeBoolTest("hasCommonName(nycticorax,nycticorax,blackCrownedNightHeron)", true,
	 	 						 null),
				makeListTest("hasCommonName(botaurus,lentiginosus,X)", "americanBittern",
						 	 	 false, null),
				makeListTest("hasCommonName(egretta,rufescens,X)", "reddishEgret",
	 	 						 false, null),
				makeListTest("hasCommonName(nycticorax,nycticorax,X)", "blackCrownedNightHeron",
						 	 	false, null),
				makeList2Test("hasCommonName(X,Y,americanBittern)", "[botaurus,lentiginosus]",
							 	false, null),
				makeList2Test("hasCommonName(X,Y,reddishEgret)", "[egretta,rufescens]",
							 	false, null),
				makeList2Test("hasCommonName(X,Y,blackCrownedNightHeron)", "[nycticorax,nycticorax]",
							 	false, null),
					// scientific names
				makeBoolTest("hasSciName(greatBlueHeron,ardea_herodias)", true,	 	
						 	 "cspeces"),
				makeBoolTest("hasSciName(snowyEgret,egretta_thula)", true,
				 	 	 	 "cspeces"),
				makeBoolTest("hasSciName(snowyEgret,thula)", false,
			 	 	 	     "raw speces"),
				makeBoolTest("hasSciName(cattleEgret,bubulcus_ibis)", true,
			 	 	 	     "cspeces"),
				makeBoolTest("hasSciName(cattleEgret,ibis)", false,
		 	 	 	     	"raw speces"),
				makeBoolTest("hasSciName(ibis,eudocimus)", true,
		 	 	 	     	 "genus"),
				makeBoolTest("hasSciName(ibis,plegadis)", true,
		 	 	 	     	 "genus (same as above)"),
				makeListTest("hasSciName(greatBlueHeron,X)", "ardea_herodias",
						 	 	 false, "cspecies/"),
				makeListTest("hasSciName(snowyEgret,X)", "egretta_thula",
				 	 	 		false, "cspecies/"),
				makeListTest("hasSciName(cattleEgret,X)", "bubulcus_ibis",
		 	 	 				false, "cspecies/"),
				makeListTest("hasSciName(X,ardea_herodias)", "greatBlueHeron",
						 	 	 false, "/cspecies"),
				makeListTest("hasSciName(X,egretta_thula)", "snowyEgret",
						 	 	 false, "/cspecies"),
				makeListTest("hasSciName(X,bubulcus_ibis)", "cattleEgret",
						 	 	 false, "/cspecies"),
					// compound names
				makeBoolTest("hasCompoundName(pelecanus,occidentalis,pelecanus_occidentalis)", true,	 	
						 	 null),
				makeBoolTest("hasCompoundName(egretta,tricolor,egretta_tricolor)", true,
				 	 	 	 null),
				makeBoolTest("hasCompoundName(plegadis,chihi,plegadis_chihi)", true,
				 	 	 	 null),
				makeBoolTest("hasCompoundName(plegadis,chihi,egretta_tricolor)", false,
			 	 	 	     "wrong name"),
				makeListTest("hasCompoundName(pelecanus,occidentalis,X)", "pelecanus_occidentalis",
						 	 	 false, null),
				makeListTest("hasCompoundName(egretta,tricolor,X)", "egretta_tricolor",
						 	 	 false, null),
				makeListTest("hasCompoundName(plegadis,chihi,X)", "plegadis_chihi",
		 	 	 	   	    	false, null),
				makeList2Test("hasCompoundName(X,Y,pelecanus_occidentalis)", "[pelecanus,occidentalis]",
						 	 	false, null),
				makeList2Test("hasCompoundName(X,Y,egretta_tricolor)", "[egretta,tricolor]",
						 	 	false, null),
				makeList2Test("hasCompoundName(X,Y,plegadis_chihi)", "[plegadis,chihi]",
						 	 	false, null),
					// synonyms
				makeBoolTest("synonym(plegadis,plegadis)", false,			"equal"),
				makeBoolTest("synonym(glossyIbis,plegadis_falcinellus)", true,
																			"common/cspecies"),
				makeBoolTest("synonym(glossyIbis,falcinellus)", false,
																			"common/rawSpecies"),
				makeBoolTest("synonym(plegadis_falcinellus,glossyIbis)", true,
						 													"cspecies/common"),
				makeBoolTest("synonym(falcinellus,glossyIbis)", false,
																			"rawSpecies/common"),
				makeBoolTest("synonym(glossyIbis,plegadis_falcinellus)", true,
																			"common/compound"),
				makeBoolTest("synonym(plegadis_falcinellus,glossyIbis)", true,
																			"compound/common"),
				makeBoolTest("synonym(bittern,ixobrychus)", true,			"common/genus"),
				makeBoolTest("synonym(ixobrychus,botaurus)", false,		"genus/genus with same common name"),
				makeBoolTest("synonym(bittern,botaurus)", true,				"common/genus (same as above)"),
				makeBoolTest("synonym(heron,egret)", true,					"both are names for egretta"),
				makeListTest("synonym(greenHeron,X)", "butorides_virescens",false,	"common/"),
				makeListTest("synonym(X,greenHeron)", "butorides_virescens",false,	"/common"),
				makeListTest("synonym(butorides_virescens,X)", "greenHeron",false,	"cspecies/"),
				makeListTest("synonym(X,butorides_virescens)", "greenHeron",false,	"/cspecies"),
				makeListTest("synonym(X,heron)",  			   "ardea,egretta,butorides,egret",
																			false,	"/common that maps to 3 genera"),
				makeListTest("synonym(heron,X)",  			   "ardea,egretta,butorides,egret",
																			false,	"/common that maps to 3 genera"),
				// isa check that does not find synonyms
				makeBoolTest("isaStrict(exilis,exilis)", false,			"equal species"),
				makeBoolTest("isaStrict(ardeidae,ardeidae)", true,			"equal families"),
				makeBoolTest("isaStrict(x,x)", false,						"equal but unknown"),
				makeBoolTest("isaStrict(ixobrychus_exilis,ixobrychus)", true,
																			"cspecies to genus"),
				makeBoolTest("isaStrict(ixobrychus_exilis,ardeidae)", true,
																			"cspecies to family"),
				makeBoolTest("isaStrict(ixobrychus_exilis,pelecaniformes)", true,
																			"cspecies to top"),
				makeBoolTest("isaStrict(ixobrychus_exilis,botaurus)", false,
																			"cspecies to wrong genus"),
				makeBoolTest("isaStrict(ixobrychus_exilis,pelecanidae)", false,
																			"cspecies to wrong family"),
				makeBoolTest("isaStrict(exilis,ixobrychus)", false,			"raw species to genus"),
				makeListTest("isaStrict(ixobrychus_exilis,X)",  "ardeidae,ixobrychus,ixobrychus_exilis,pelecaniformes",
						 													false,	null),
				// isa check that finds synonyms
				makeBoolTest("isa(exilis,exilis)", false,					"equal raw species"),
				makeBoolTest("isa(ardeidae,ardeidae)", true,				"equal families"),
				makeBoolTest("isa(x,x)", false,								"equal but unknown name"),
				makeBoolTest("isa(ixobrychus_exilis,ixobrychus)", true,		"cspecies to genus"),
				makeBoolTest("isa(ixobrychus_exilis,ardeidae)", true,		"cspecies to family"),
				makeBoolTest("isa(ixobrychus_exilis,pelecaniformes)", true,	"cspecies to top"),
				makeBoolTest("isa(ixobrychus_exilis,botaurus)", false,		"cspecies to wrong genus"),
				makeBoolTest("isa(ixobrychus_exilis,pelecanidae)", false,	"cspecies to wrong family"),
				makeBoolTest("isa(exilis,ixobrychus)", false,				"raw species to genus"),
				makeListTest("isa(ixobrychus_exilis,X)",  "ardeidae,ixobrychus,ixobrychus_exilis,pelecaniformes",
						 												false,	null),
				makeListTest("isa(X,pelecanidae)",  "pelecanidae,pelecanus,pelecanus_erythrorhynchos,pelecanus_occidentalis",
																		false,	null),
				makeBoolTest("isa(plegadis,ibis)", true,					"equal genera/common"),
				makeBoolTest("isa(plegadis_chihi,ibis)", true,				"equal cspecies/common"),
				makeBoolTest("isa(cattleEgret,cattleEgret)", true,			"equal common/common"),
				makeBoolTest("isa(chihi,ibis)", false,						"equal rawSpecies/common"),
				makeBoolTest("isa(platalea_ajaja,pelecaniformes)", true,	"bottom to top"),
				makeBoolTest("isa(cattleEgret,bubulcus_ibis)", true,		"equal commonName to compound species"),
				makeBoolTest("isa(whiteIbis,eudocimus)", true,				"common species name to genus"),
				makeBoolTest("isa(leastBittern,ardeidae)",true,				"common species name to family"),
				makeBoolTest("isa(leastBittern,bittern)", true,				"common species name to common family"),
				makeBoolTest("isa(whiteFacedIbis,chihi)", false,			"common species name to species alone"),
				makeBoolTest("isa(plegadis_falcinellus,threskiornithidae)",true,
																			"compound species name to family"),
				makeBoolTest("isa(nyctanassa,nightHeron)", true,			"genus to genus common name"),
				makeBoolTest("isa(nyctanassa,egret)", false,				"genus to wrong genus common name"),
				makeBoolTest("isa(nyctanassa_violacea,nightHeron)", true,	"cspecies to genus common name"),
				makeBoolTest("isa(nyctanassa_violacea,egret)", false,		"cspecies to wrong genus common name"),
				makeListTest("isa(x,X)", "", false, "unknown/"),
				makeListTest("isa(ardea_herodias,X)",  "ardea,ardea_herodias,ardeidae,pelecaniformes",
						 													false,	"species"),
				makeListTest("isa(greatBlueHeron,X)",  "ardea,ardea_herodias,ardeidae,pelecaniformes",
																			false,	"common species"),
				makeListTest("isa(ixobrychus_exilis,X)",  
						                                	"ardeidae,ixobrychus,ixobrychus_exilis,pelecaniformes",
						 													false,	"compound species"),
				makeListTest("isa(butorides,X)",  "ardeidae,butorides,pelecaniformes",
																			false,	"genus"),
				makeListTest("isa(X,ardeidae)",
				    "ardea,ardea_alba,ardea_herodias,ardeidae,botaurus,botaurus_lentiginosus," +
					"bubulcus,bubulcus_ibis,butorides,butorides_virescens," +
					"egretta,egretta_caerulea,egretta_rufescens,egretta_thula,egretta_tricolor," +
					"ixobrychus,ixobrychus_exilis,nyctanassa,nyctanassa_violacea," +
					"nycticorax,nycticorax_nycticorax",
 													false,	"family"),
				makeListTest("isa(X,eudocimus_albus)",  "eudocimus_albus",
																			false,	"compound species"),
				makeListTest("isa(X,bittern)",  "botaurus,botaurus_lentiginosus,ixobrychus,ixobrychus_exilis",
																			false,	"common species (multi)"),
					// countSpecies
				makeBoolTest("countSpecies(botaurus_lentiginosus,1)", true,	"species"),
				makeBoolTest("countSpecies(botaurus,1)", true,				"single-species genus"),
				makeBoolTest("countSpecies(egretta,4)", true,				"4-species genus"),
				makeBoolTest("countSpecies(ardeidae,12)", true,				"12-species family"),
				makeBoolTest("countSpecies(pelecaniformes,18)", true,		"18-species order"),
				makeBoolTest("countSpecies(x,0)", true,						"0-species unknown name"),
				makeListTest("countSpecies(botaurus_lentiginosus,X)", "1",	false,	"species"),
				makeListTest("countSpecies(botaurus,X)", "1",				false,	"single-species genus"),
				makeListTest("countSpecies(egretta,X)", "4",				false,	"4-species genus"),
				makeListTest("countSpecies(ardeidae,X)", "12",				false,	"12-species family"),
				makeListTest("countSpecies(pelecaniformes,X)", "18",		false,	"18-species order"),
				makeListTest("countSpecies(x,X)", "0",						false,	"0-species unknown name"),
					// rangesTo
				makeBoolTest("rangesTo(botaurus_lentiginosus,alberta)", true,
																			"simple species"),
				makeBoolTest("rangesTo(botaurus_lentiginosus,canada)", true,
																			"species, inferred location"),
				makeBoolTest("rangesTo(pelecanus,alberta)", true,
																			"simple genus"),
				makeBoolTest("rangesTo(pelecanus,canada)", true,
																			"genus, inferred location"),
				makeBoolTest("rangesTo(pelecanidae,canada)", true,
																			"order, inferred location"),
				makeBoolTest("rangesTo(ardea_alba,alberta)", false,
																			"speces, wrong location"),
				makeBoolTest("rangesTo(platalea_ajaja,canada)", false,
																			"speces, wrong location"),
				makeListTest("rangesTo(botaurus_lentiginosus,X)", "alberta, canada",
						 													false,	"species, inferred location"),
				makeListTest("rangesTo(pelecanus,X)", "alberta, canada",
						 													false,	"simple genus"),
				makeListTest("rangesTo(pelecanus,X)", "alberta, canada",
						 													false,	"genus, inferred location"),
				makeListTest("rangesTo(pelecanidae,X)", "alberta, canada",
						 													false,	"order, inferred location"),
				makeListTest("rangesTo(ardea_alba,alberta)", "",
																			false,	"speces, wrong location"),
				makeListTest("rangesTo(platalea_ajaja,canada)", "",
																			false,	"speces, wrong location"),
				makeListTest("rangesTo(X,alberta)", 
				             "ardea_herodias,botaurus_lentiginosus,nycticorax_nycticorax,pelecanus_erythrorhynchos",
																			false,	"/alberta"),
				makeListTest("rangesTo(X,canada)", 
				             "ardea_alba,ardea_herodias,botaurus_lentiginosus,bubulcus_ibis,butorides_virescens,"
				             + "nycticorax_nycticorax,pelecanus_erythrorhynchos",
																			false,	"/canada"),
				makeList2Test("rangesTo(X,Y)", "[ardea_alba,canada],[ardea_herodias,alberta],[ardea_herodias,canada],"
																	+ "[botaurus_lentiginosus,alberta],[botaurus_lentiginosus,canada],"
																	+ "[bubulcus_ibis,canada],[butorides_virescens,canada],"
																	+ "[nycticorax_nycticorax,alberta],[nycticorax_nycticorax,canada],"
																	+ "[pelecanus_erythrorhynchos,alberta],[pelecanus_erythrorhynchos,canada]",
																			false,	"* / *"),
				// habitat
				makeBoolTest("habitat(pelecanus_erythrorhynchos,lakePond)", true,
																			null),
				makeBoolTest("habitat(botaurus_lentiginosus,marsh)", true,
																			null),
				makeBoolTest("habitat(botaurus_lentiginosus,ocean)", false, "false"),
				makeBoolTest("habitat(x,ocean)", false, "false"),
				makeListTest("habitat(egretta_tricolor,X)", "marsh",
						 													false,	"single"),
				makeListTest("habitat(X,ocean)", "pelecanus_occidentalis",
						 													false,	"single"),
				makeListTest("habitat(X,marsh)", 
							 "ardea_alba,ardea_herodias,botaurus_lentiginosus,bubulcus_ibis,butorides_virescens,egretta_caerulea," +
				     		 "egretta_rufescens,egretta_thula,egretta_tricolor,eudocimus_albus,ixobrychus_exilis,nyctanassa_violacea," +
				     		 "nycticorax_nycticorax,platalea_ajaja,plegadis_chihi,plegadis_falcinellus",
																			false,	"multiple"),
				makeBoolTest("habitat(pelecanus,ocean)", true,              "genus"),
				makeBoolTest("habitat(pelecaniformes,ocean)", true,         "order"),
				makeListTest("habitat(pelecaniformes,X)", "lakePond,ocean,marsh",
			 															   false,	"multiple"),
				// food
				makeBoolTest("food(pelecanus_erythrorhynchos,fish)", true,
																			null),
				makeBoolTest("food(bubulcus_ibis,insects)", true,
																			null),
				makeBoolTest("food(botaurus_lentiginosus,insects)", false, "false"),
				makeBoolTest("food(x,fish)", false, "false"),
				makeListTest("food(egretta_tricolor,X)", "fish",
						 													false,	"single"),
				makeListTest("food(X,insects)", 
				             "bubulcus_ibis,nyctanassa_violacea,eudocimus_albus,plegadis_falcinellus,plegadis_chihi",
						 													false,	"single"),
				makeBoolTest("food(pelecanus,fish)", true,              "genus"),
				makeBoolTest("food(pelecaniformes,insects)", true,      "order"),
				makeListTest("food(pelecaniformes,X)", "fish,insects",
						 													false,	"multiple"),
				// nesting
				makeBoolTest("nesting(pelecanus_erythrorhynchos,ground)", true,
						 													null),
				makeBoolTest("nesting(egretta_tricolor,tree)", true,
						 													null),
				makeBoolTest("nesting(botaurus_lentiginosus,tree)", false, "false"),
				makeBoolTest("nesting(x,tree)", false, "false"),
				makeListTest("nesting(egretta_tricolor,X)", "tree",
						 													false,	"single"),
				makeListTest("nesting(X,ground)", "botaurus_lentiginosus,ixobrychus_exilis,pelecanus_erythrorhynchos,"
																	+ "plegadis_chihi,plegadis_falcinellus",
				 													false,	"multi"),
				makeListTest("nesting(X,tree)",   "ardea_alba,ardea_herodias,bubulcus_ibis,butorides_virescens,egretta_caerulea," 
																	+ "egretta_rufescens,egretta_thula,egretta_tricolor,eudocimus_albus," 
																	+ "nyctanassa_violacea,nycticorax_nycticorax,pelecanus_occidentalis,"
																	+ "platalea_ajaja",
				 													false,	"multi"),
				makeBoolTest("nesting(pelecanus,ground)", true,         "genus"),
				makeBoolTest("nesting(pelecanus,tree)", true,           "genus"),
				makeBoolTest("nesting(pelecaniformes,tree)", true,      "order"),
				makeListTest("nesting(pelecaniformes,X)", "tree,ground",
			 															false,	"multiple"),
				// behavior
				makeBoolTest("behavior(pelecanus_erythrorhynchos,surfaceDive)", true,
																			 null),
				makeBoolTest("behavior(botaurus_lentiginosus,stalking)", true,
						 													 null),
				makeBoolTest("behavior(botaurus_lentiginosus,aerialDive)", false, "false"),
				makeBoolTest("behavior(x,stalking)", false, "false"),
				makeListTest("behavior(egretta_tricolor,X)", "stalking",
						 													false,	"single"),
				makeListTest("behavior(X,aerialDive)", "pelecanus_occidentalis",
						 													false,	"single"),
				makeListTest("behavior(X,stalking)", "ardea_alba,ardea_herodias,botaurus_lentiginosus,butorides_virescens,egretta_caerulea,"
															   + "egretta_rufescens,egretta_thula,egretta_tricolor,ixobrychus_exilis,nyctanassa_violacea,nycticorax_nycticorax",
						 													false,	"multiple"),
				makeBoolTest("behavior(pelecanus,aerialDive)", true,    "genus"),
				makeBoolTest("behavior(pelecanus,surfaceDive)", true,   "genus"),
				makeBoolTest("behavior(pelecaniformes,groundForager)",true,
						 															"order"),
				makeListTest("behavior(pelecaniformes,X)", "surfaceDive,aerialDive,stalking,groundForager,probing",
 															false,	"multiple"),
				// conservation
				makeBoolTest("conservation(pelecanus_erythrorhynchos,lc)", true,
						 													null),
				makeBoolTest("conservation(egretta_rufescens,nt)", true,
						 													null),
				makeBoolTest("conservation(botaurus_lentiginosus,nt)", false, "false"),
				makeBoolTest("conservation(x,lc)", false, "false"),
				makeListTest("conservation(egretta_tricolor,X)", "lc",
						 													false,	"single"),
				makeListTest("conservation(X,nt)", "egretta_rufescens",
						 													false,	"single"),
				makeListTest("conservation(X,lc)", "ardea_alba,ardea_herodias,botaurus_lentiginosus,bubulcus_ibis,"
						+ "butorides_virescens,egretta_caerulea,egretta_thula,egretta_tricolor,eudocimus_albus,"
						+ "ixobrychus_exilis,nyctanassa_violacea,nycticorax_nycticorax,pelecanus_erythrorhynchos,"
						+ "pelecanus_occidentalis,platalea_ajaja,plegadis_chihi,plegadis_falcinellus",
						 													false,	"multiple"),
				makeBoolTest("conservation(egretta,nt)", true,
						 													"genus"),
				makeBoolTest("conservation(egretta,lc)", true,
						 													"genus"),
				makeBoolTest("conservation(pelecaniformes,nt)", true,
						 													"order"),
				makeListTest("conservation(pelecaniformes,X)",  "lc,nt",
						 													false,	"multiple"),
		};
	}
	
	/**
	 * Maps the fraction of passed tests, from 0 to 1, to a mark counted in tenths. The tenths
	 * digit can only be .0, .3 or .7, and any result under 1.0 becomes 0. For example 0.9 becomes
	 * 3.7, 0.75 becomes 3.0, 1.0 becomes 4.0 and 0.2 becomes 0. The cap of 4.3 only applies when
	 * percent is above 1.075.
	 */
	private static float getMark(float percent) {
		
		// Scales the fraction to a score out of 4, caps it at 4.3 and rounds it to whole tenths,
		// so 0.9 gives 3.6 and then 36. Math.round of the double gives a long, and the cast to int
		// holds because the capped value is at most 43.
		int mark10 = (int) Math.round(10 * Math.min(4.3, percent*4));
		// snap the tenths digit to the nearest of .0, .3 and .7
		switch (mark10 % 10) {
		// A tenths digit of 1 drops to 0, so 21 becomes 20, which is 2.1 becoming 2.0.
		case 1:
		// A tenths digit of 4 drops to 3, so 34 becomes 33.
		case 4:
		// A tenths digit of 8 drops to 7, so 38 becomes 37.
		case 8: // round down
			// Subtracting one tenth is enough here, because 1, 4 and 8 each sit one step above an
			// allowed digit.
			mark10--;
			// Without this break the decrement would fall into the increment cases below and undo
			// itself.
			break;
		// A tenths digit of 5 is the same distance from .3 and .7, and it is sent upward. This
		// case adds one here and then falls through to add one more, so 35 becomes 37.
		case 5: // round up
			// There is no break after this line, so control continues into the next group's
			// increment for a total of +2.
			mark10++;
		// Digits 2, 6 and 9 each sit one step below an allowed digit. So 22 becomes 23, 36 becomes
		// 37, and 39 becomes 40, where the carry into the units gives 4.0.
		case 2:
		case 6:
		case 9:
			// A single added tenth lands each of these digits on .3, .7 or the next .0.
			mark10++;
			break;
		// Tenths digits 0, 3 and 7 are already allowed and are left unchanged.
		default:
			break;
		}
		// The snapping above runs before this threshold, so a fraction of 0.23 rounds to 9, snaps
		// up to 10 and keeps a mark of 1.0. A fraction of 0.2 rounds to 8, snaps down to 7 and is
		// zeroed.
		if (mark10 < 10) // must make 10
			mark10 = 0;
		// Converts whole tenths back to a float mark, so 37 becomes 3.7. Dividing by a float
		// literal keeps the division from being integer division.
		return mark10 / 10.0f;		
	}

	/**
	 * Puts the superclass report and the mark line between pre tags, so the whole output keeps its
	 * line breaks when shown as HTML.
	 */
	@Override
	public void report(Test[] tests) {
		// Printed before the superclass output so that the opening tag comes first.
		println("<pre>");
		// The success count is read below, only after the superclass report has returned.
		super.report(tests);
		// The success count is divided by the total number of tests in the given array. Casting
		// the length to float forces floating-point division whatever the count's numeric type, so
		// 45 passes out of 60 tests give 0.75.
		float percent = Status.SUCCESS.getCount() / (float) tests.length;
		// The fraction passed in is not scaled yet. getMark does the scaling to the 4-point range
		// itself.
		float mark = getMark(percent);
		// Prints the snapped mark with one decimal and the unsnapped score out of 4 with two
		// decimals. A fraction of 0.9 prints as "Nominal mark: 3.7 (3.60)". The leading newline
		// separates this line from the superclass output.
		println(String.format("\nNominal mark: %3.1f (%4.2f)", mark, percent*4.0));
		// Closes the block opened before the superclass report, so it must stay the last line
		// printed.
		println("</pre>");
	}
}
