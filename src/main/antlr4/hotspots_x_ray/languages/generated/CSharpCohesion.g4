// Micro grammar for the cohesion of C# classes: finds classes with their fields, properties and
// methods (names and bodies); every other token is skipped.
grammar CSharpCohesion;

translationunit : element* EOF ;

element : class_declaration | scope | anything ;

// A namespace body.
scope : LBRACE element* RBRACE ;

class_declaration : class_kind class_name class_header* (class_body | SEMI) ;
class_kind : CLASS | STRUCT | INTERFACE | RECORD (CLASS | STRUCT)? ;
class_name : ID ;
class_header : ~(LBRACE | RBRACE | SEMI | LPAREN | RPAREN) | parameters ;
class_body : LBRACE member* RBRACE ;

member : class_declaration
       | function_declaration
       | property_accessor
       | variable_field
       | block
       | parameters
       | attributes
       | anything
       ;

variable_field : variable_name (ASSIGN initializer)? (COMMA variable_field | SEMI) ;
property_accessor : variable_name (block (ASSIGN initializer SEMI)? | ARROW initializer SEMI) ;
variable_name : ID ;
// Kept whole, so that named arguments in them read as no fields.
attributes : LBRACK (attributes | ~(LBRACK | RBRACK))* RBRACK ;
initializer : (block | ~(LBRACE | RBRACE | SEMI))+? ;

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
expression_body_definition : ARROW initializer SEMI ;

block : LBRACE (block | ~(LBRACE | RBRACE))* RBRACE ;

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
