% A small knowledge base for the tests: order/1, family/1 and hasCompoundName/3 are right,
% genus/1 misses most genera, and every other predicate is left undefined.
order(pelecaniformes).

family(pelecanidae).
family(ardeidae).
family(threskiornithidae).

genus(ardea).

hasCompoundName(Genus, Species, Name) :- atomic_list_concat([Genus, Species], '_', Name).
