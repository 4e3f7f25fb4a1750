// Micro grammar for C# functions: finds classes and methods (also local functions) with their
// names and block or expression bodies; every other token is skipped.
grammar CSharpMicro;

translationunit : element* EOF ;

element : class_declaration
        | function_declaration
        | object_creation
        | block
        | anything
        ;

class_declaration : class_kind class_name class_header* (block | SEMI) ;
class_kind : CLASS | STRUCT | INTERFACE | RECORD (CLASS | STRUCT)? ;
class_name : ID ;
class_header : ~(LBRACE | RBRACE | SEMI | LPAREN | RPAREN) | parameters ;

function_declaration : function_name type_parameters? parameters function_suffix* full_method_definition ;
function_name : ID | OPERATOR ~(LPAREN | LBRACE | RBRACE | SEMI)+ ;
type_parameters : LT (~(LT | GT | LBRACE | RBRACE | SEMI | LPAREN | RPAREN) | type_parameters)* GT ;
parameters : LPAREN (~(LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parameters)* RPAREN ;
// A constructor initializer or the constraints of generic parameters.
function_suffix : COLON (BASE | THIS) parameters
                | WHERE ~(LBRACE | RBRACE | SEMI | ARROW | LPAREN | RPAREN | NEW)+
                | NEW LPAREN RPAREN
                ;
full_method_definition : function_body | expression_body_definition ;
function_body : block ;
expression_body_definition : ARROW (block | ~(LBRACE | RBRACE | SEMI))* SEMI ;

// Keeps 'new Foo(x) { ... }' from reading as a method Foo.
object_creation : NEW ID (DOT ID)* ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

CLASS : 'class' ;
STRUCT : 'struct' ;
INTERFACE : 'interface' ;
RECORD : 'record' ;
OPERATOR : 'operator' ;
NEW : 'new' ;
BASE : 'base' ;
THIS : 'this' ;
WHERE : 'where' ;
// Keywords that may stand before '(...) {' and so must not read as method names.
KEYWORD : 'if' | 'while' | 'for' | 'foreach' | 'switch' | 'catch' | 'using' | 'lock' | 'fixed'
        | 'when' | 'async' | 'delegate' | 'return' | 'await' | 'in' | 'is' | 'nameof' | 'typeof' ;

ID : '@'? [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LT : '<' ;
GT : '>' ;
SEMI : ';' ;
COLON : ':' ;
DOT : '.' ;
ARROW : '=>' ;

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
