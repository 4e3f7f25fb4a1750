// Micro grammar for the arguments of Objective-C methods and top-level C functions: finds each
// method's selector parameter types and each function's parameter list; every other token is skipped.
grammar ObjectiveCMethodArguments;

translationunit : element* EOF ;

element : obj_c_method
        | function_definition
        | block
        | anything
        ;

// Methods and functions only at the top level, so that '- (int)x' in an expression isn't one.
inner_element : block | anything ;

obj_c_method : (MINUS | PLUS) method_return_type? (obj_c_keyword_argument+ (COMMA ELLIPSIS)? | ID) ;
method_return_type : parens ;
obj_c_keyword_argument : ID? COLON obj_c_method_type? ID ;
obj_c_method_type : LPAREN obj_c_method_type_type RPAREN ;
obj_c_method_type_type : (~(LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)+ ;

function_definition : ID LPAREN (VOID | fun_arg (COMMA fun_arg)*)? RPAREN block ;
fun_arg : parameter | function_pointer | dynamic | other_argument ;
parameter : type_name ID array_suffix* | ID array_suffix* ;
type_name : QUALIFIER* (ID | VOID) generic_arguments? (STAR | QUALIFIER)* ;
generic_arguments : LT (~(LT | GT | LBRACE | RBRACE | SEMI | LPAREN | RPAREN) | generic_arguments)* GT ;
array_suffix : LBRACK ~(LBRACK | RBRACK)* RBRACK ;
function_pointer : type_name LPAREN (STAR | CARET) QUALIFIER* ID? RPAREN parens ;
dynamic : ELLIPSIS ;
other_argument : (~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)+ ;
parens : LPAREN (~(LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)* RPAREN ;

block : LBRACE inner_element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

VOID : 'void' ;
QUALIFIER : 'const' | 'volatile' | 'unsigned' | 'signed' | 'struct' | 'enum' | 'union' ;
// Keywords that may stand before '(...) {' and so must not read as function names.
KEYWORD : 'if' | 'while' | 'for' | 'switch' | 'return' | 'sizeof' | 'catch' | 'synchronized' ;

ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LT : '<' ;
GT : '>' ;
SEMI : ';' ;
COLON : ':' ;
COMMA : ',' ;
STAR : '*' ;
CARET : '^' ;
MINUS : '-' ;
PLUS : '+' ;
ELLIPSIS : '...' ;

PREPROCESSOR : '#' ( '\\' '\r'? '\n' | ~[\r\n] )* -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
STRING : '@'? '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
