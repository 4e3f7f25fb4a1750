// Micro grammar for the complexity of C# code: branch keywords and short-circuit operators are
// complexity nodes, 'when' guards of patterns count as pattern matching; all else is skipped.
grammar CSharpComplexity;

method : element* EOF ;

element : complexity | pattern_match_complexity_inducing | anything ;

complexity : IF | FOR | FOREACH | WHILE | CASE | CATCH | AND | OR ;

pattern_match_complexity_inducing : WHEN ;

anything : ~(IF | FOR | FOREACH | WHILE | CASE | CATCH | AND | OR | WHEN) ;

IF : 'if' ;
FOR : 'for' ;
FOREACH : 'foreach' ;
WHILE : 'while' ;
CASE : 'case' ;
CATCH : 'catch' ;
WHEN : 'when' ;
AND : '&&' ;
OR : '||' ;

ID : '@'? [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

PREPROCESSOR : '#' ~[\r\n]* -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
RAW_STRING : '$'* '"""' .*? '"""' ;
VERBATIM_STRING : ( '@$' | '$@' | '@' ) '"' ( '""' | ~'"' )* '"' ;
INTERPOLATED_STRING : '$' '"' ( '\\' . | '{{' | '{' INTERPOLATION '}' | ~["\\{\r\n] )* '"' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;

fragment INTERPOLATION : ( STRING | CHAR | '{' INTERPOLATION '}' | ~["'{}] )* ;
