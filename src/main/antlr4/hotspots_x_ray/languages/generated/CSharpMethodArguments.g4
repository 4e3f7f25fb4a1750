// Micro grammar for the arguments of C# methods: finds each method's parameter list and splits it
// into arguments with their types; every other token is skipped.
grammar CSharpMethodArguments;

translationunit : element* EOF ;

element : function_declaration
        | object_creation
        | block
        | anything
        ;

function_declaration : function_name type_parameters? LPAREN fun_args? RPAREN function_suffix* function_body ;
function_name : ID | OPERATOR ~(LPAREN | LBRACE | RBRACE | SEMI)+ ;
type_parameters : LT (~(LT | GT | LBRACE | RBRACE | SEMI | LPAREN | RPAREN) | type_parameters)* GT ;
function_suffix : COLON (BASE | THIS) parens
                | WHERE ~(LBRACE | RBRACE | SEMI | ARROW | LPAREN | RPAREN | NEW)+
                | NEW LPAREN RPAREN
                ;
function_body : block | ARROW (block | ~(LBRACE | RBRACE | SEMI))* SEMI ;

fun_args : fun_arg (COMMA fun_arg)* ;
// What reads as no parameter (e.g. __arglist) is still an argument.
fun_arg : parameter | other_argument ;
parameter : attributes? (MODIFIER | THIS)* argument_type? ID default_value? ;
argument_type : type_name ;
type_name : (ID | tuple_type) type_arguments? (DOT ID type_arguments?)* (QUESTION | STAR | LBRACK COMMA* RBRACK)* ;
type_arguments : LT type_name (COMMA type_name)* GT ;
tuple_type : LPAREN type_name ID? (COMMA type_name ID?)+ RPAREN ;
attributes : (LBRACK ~(LBRACK | RBRACK)* RBRACK)+ ;
default_value : ASSIGN (~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)+ ;
other_argument : (~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)+ ;
parens : LPAREN (~(LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)* RPAREN ;

// Keeps 'new Foo(x) { ... }' from reading as a method Foo.
object_creation : NEW ID (DOT ID)* ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

MODIFIER : 'ref' | 'out' | 'in' | 'params' | 'scoped' | 'readonly' ;
OPERATOR : 'operator' ;
NEW : 'new' ;
BASE : 'base' ;
THIS : 'this' ;
WHERE : 'where' ;
// Keywords that may stand before '(...) {' and so must not read as method names.
KEYWORD : 'if' | 'while' | 'for' | 'foreach' | 'switch' | 'catch' | 'using' | 'lock' | 'fixed'
        | 'when' | 'async' | 'delegate' | 'return' | 'await' | 'is' | 'nameof' | 'typeof' ;

ID : '@'? [\p{L}_] [\p{L}\p{N}_]* ;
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
DOT : '.' ;
QUESTION : '?' ;
STAR : '*' ;
ARROW : '=>' ;
ASSIGN : '=' ;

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
